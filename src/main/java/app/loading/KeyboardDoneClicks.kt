package app.loading

import android.widget.EditText
import b40.o_2

/** The keyboard's Done action in this field (editorDoneClicks), as the login forms call it. */
fun EditText.keyboardDoneClicks(): o_2<Unit> = editorDoneClicks
