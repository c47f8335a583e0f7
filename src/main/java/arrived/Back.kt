package arrived

import app.arrived.ArrivedAction

/** The arrived screen's back button was pressed. */
object Back : ArrivedAction()
