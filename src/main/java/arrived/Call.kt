package arrived

import app.arrived.ArrivedAction
import app.arrived.ArrivedViewModel

/** The call button was pressed on the arrived screen showing [model]. */
data class Call(val model: ArrivedViewModel) : ArrivedAction()
