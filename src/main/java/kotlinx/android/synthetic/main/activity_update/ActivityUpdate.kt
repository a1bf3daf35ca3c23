// The views of layout activity_update as the Kotlin Android Extensions plugin would give them
// (that plugin is not available to this build): only the names that the code uses.
package kotlinx.android.synthetic.main.activity_update

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.videogo.update.R
import com.videogo.update.VersionFeatureView
import com.videogo.widget.DownloadProgressButton
import com.videogo.widget.TitleBar

val Activity.title_bar: TitleBar get() = findViewById(R.id.title_bar)
val Activity.is_checking_view: TextView get() = findViewById(R.id.is_checking_view)
val Activity.is_latest_view: TextView get() = findViewById(R.id.is_latest_view)
val Activity.has_new_version_view: LinearLayout get() = findViewById(R.id.has_new_version_view)
val Activity.tv_version: TextView get() = findViewById(R.id.tv_version)
val Activity.tv_package_size: TextView get() = findViewById(R.id.tv_package_size)
val Activity.version_feature_view: VersionFeatureView get() = findViewById(R.id.version_feature_view)
val Activity.download_button: DownloadProgressButton get() = findViewById(R.id.download_button)
