/*
 * Builds the More tab from its layout binding and wires each row to an activity start or a
 * listener; the subscription row's visibility follows a LiveData on MainActivity's subscription
 * repository for as long as the view lives.
 */
package app.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.generated.MoreBindingBase
import app.qrcode.R
import com.zenlaTia.FaqTipsActivity
import com.zenlaTia.MainActivity
import com.zenlaTia.QuickSettingActivity
import com.zenlaTia.WebViewActivity

/**
 * The More tab over fragment_setting: its rows open the FAQ, the quick-setting help, the generator
 * page (the remote config's QRGeneratorUrl) and the subscription tab, which the remote config shows or hides.
 */
class MoreFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached here; the fragment manager adds the returned root.
        val binding: MoreBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
        // Throws if the host is any activity other than MainActivity.
        val activity = requireActivity() as MainActivity
        binding.faqTipsLayout.setOnClickListener { startActivity(Intent(activity, FaqTipsActivity::class.java)) }
        binding.quickSettingLayout.setOnClickListener { startActivity(Intent(activity, QuickSettingActivity::class.java)) }
        binding.generatorLayout.setOnClickListener {
            // A missing key gives a null url extra.
            startActivity(Intent(activity, WebViewActivity::class.java)
                .putExtra("url", activity.getSharedPreferences("sharePref", Context.MODE_PRIVATE).getString("QRGeneratorUrl", null)))
        }
        binding.subscriptionLayout.setOnClickListener(SubscriptionClickListener(activity))
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and is
        // added again on the next onCreateView.
        activity.mSubscriptionRepository.showSubTab.observe(viewLifecycleOwner) {
            binding.subscriptionLayout.visibility = if (it) View.VISIBLE else View.GONE
        }
        return binding.root
    }
}
