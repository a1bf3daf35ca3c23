// The views of layout activity_logoff as the Kotlin Android Extensions plugin would give them
// (that plugin is not available to this build): only the names that the code uses.
package kotlinx.android.synthetic.main.activity_logoff

import android.app.Activity
import android.widget.Button
import com.videogo.update.R

val Activity.agreeBtn: Button get() = findViewById(R.id.agreeBtn)
