// The views of layout dialog_recall as the Kotlin Android Extensions plugin would give them
// (that plugin is not available to this build): only the names that the code uses.
package kotlinx.android.synthetic.main.dialog_recall

import android.app.Dialog
import android.widget.Button
import com.videogo.update.R

val Dialog.cancelBtn: Button get() = findViewById(R.id.cancelBtn)
val Dialog.agreeBtn: Button get() = findViewById(R.id.agreeBtn)
