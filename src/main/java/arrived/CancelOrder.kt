package arrived

import app.arrived.ArrivedAction

/** The arrived screen's cancel button was pressed. */
object CancelOrder : ArrivedAction()
