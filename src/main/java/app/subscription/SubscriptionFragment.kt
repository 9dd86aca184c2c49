/*
 * Builds the subscription screen: logs a tab-click event, binds a SubscriptionViewModel over the
 * application's billing repository to the layout and loads two drawables with Picasso.
 */
package app.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.generated.ResultBindingBase
import app.qrcode.R
import com.moloco.sdk.f_2
import com.zenlaTia.QRApplication
import com.squareup.picasso.Picasso

class SubscriptionFragment : Fragment() {
    lateinit var viewModel: SubscriptionViewModel
    var binding: ResultBindingBase? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        context?.let { f_2.logEvent(it, "qr_tab_subscription_click") }
        val app = requireActivity().application as QRApplication
        val repository = app.appContainer.billingRepository

        // A new view model is made on each view creation instead of through a provider, so it does
        // not survive configuration changes.
        viewModel = SubscriptionViewModel(repository)
        binding = ResultBindingBase.inflate(inflater, container, false)
        binding!!.setResultData(viewModel)
        binding!!.setItem(this)
        binding!!.lifecycleOwner = viewLifecycleOwner
        // Tied to the fragment's lifecycle, not the view's; re-adding the same observer is
        // ignored, so repeated view creation registers it once.
        lifecycle.addObserver(viewModel.repository.billingSource)
        Picasso.get().load(R.drawable.no_ads_01).into(binding!!.bannerImage, null)
        Picasso.get().load(R.drawable.no_ads_02).into(binding!!.backgroundImage, null)
        viewModel.hasPurchased().observe(viewLifecycleOwner) {
            if (it) {
            }
        }
        return binding!!.root
    }
}
