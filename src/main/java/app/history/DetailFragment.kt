/*
 * Shows one saved scan from the history list: onViewCreated parses the scan list stored as JSON in
 * shared preferences, picks the entry at the "position" argument, and fills the title, content,
 * icon and action buttons by scan type. It also moves the medium ad into the page's native ad
 * wrapper while hiding the activity banner. onDestroyView and onDestroy restore the banner and
 * reload or show pending ads. Back presses go through backPressCallback, which either leaves at
 * once or first shows a rate prompt chosen from stored preferences and the prompt group. The
 * review dialogs' dismiss listeners then call popBackOrFinish.
 */
package app.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding.generated.ResultDetailBaseBinding
import app.review2.getReviewPromptDialogMessage
import app.review2.getReviewPromptGroup
import app.review2.getReviewPromptVariant
import app.review2.setAlreadyShownRateAppView
import app.review.ReviewDialogFragment
import app.review.animation.LanguageChoiceDialogFragment
import app.review.animation.ReviewAnimationDialogFragment
import app.qrcode.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.mlkit.vision.barcode.common.Barcode
import com.moloco.sdk.f_2
import com.zenlaTia.MainActivity
import com.zenlaTia.ScanData

class DetailFragment : Fragment() {
    
    companion object {
        const val DEFAULT_POSITION = 0
        
        /**
         * Creates a detail fragment for the scan at [position].
         */
        fun newInstance(position: Int): DetailFragment {
            // The position goes into the arguments so that it survives re-creation of the
            // fragment; onViewCreated reads it back under the same "position" key.
            val fragment = DetailFragment()
            val args = Bundle().apply {
                // The value indexes the stored scan list, so 0 shows the first saved scan.
                putInt("position", position)
                // name of the screen the detail view was opened from
                putString("lastFragmentName", "History")
            }
            fragment.arguments = args
            return fragment
        }
    }
	lateinit var binding: ResultDetailBaseBinding
	/**
	 * Becomes true only when showInlineAd passes both of its checks; it stays false when ads are
	 * inactive or no medium ad is available.
	 */
	var adShown = false
	/**
	 * The cast throws if the host activity is not MainActivity, and the first access must happen
	 * while the fragment is attached.
	 */
	private val mainActivity: MainActivity by lazy {
		activity as MainActivity
	}
	
	/**
	 * Enabled from the start; onViewCreated registers it with viewLifecycleOwner, so it is removed
	 * when the view is destroyed.
	 */
	private val backPressCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			val fragmentManager = mainActivity.supportFragmentManager
			val context = requireContext()
			val sharedPreferences = context.getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE)
			// Defaults to false, so without a stored value the back key leaves the screen without
			// any prompt.
			val backkeyEnable = sharedPreferences.getBoolean("reviewPromptBackKeyEnable", false)
			if(!backkeyEnable) {
				popBackOrFinish(fragmentManager)
			}else{
				showRatePrompt(context)
			}
		}
	}
	
	/**
	 * When the back stack is empty, this screen is the root, so the activity's start fragment is
	 * swapped in because there is nothing to pop.
	 */
	fun popBackOrFinish(fragmentManager: FragmentManager) {
		if (fragmentManager.backStackEntryCount == 0) {
			mainActivity.setCurrentFragment(mainActivity.getStartFragment())
		} else {
			fragmentManager.popBackStack()
		}
	}
	
	private fun showReviewDialog(fragmentManager: FragmentManager) {
		val context = requireContext()
		// A missing key yields "", which becomes the dialog's review text.
		val reviewPromptDialogMessage = context.getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).getString("reviewPromptDialogMessage", "")
		
		val reviewPromptVariant = context.getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE).getString("reviewPromptVariant", "")
		ReviewAnimationDialogFragment().apply {
			this.reviewText = reviewPromptDialogMessage
			// A null or empty variant gives a null source; a variant "x" gives "_x".
			val group = reviewPromptVariant?.takeIf { it.isNotEmpty() }?.let { "_$it" }
			source = group
			// Records the prompt as shown in "sharePref", the same flag showRatePrompt checks, so
			// later back presses leave directly; then it leaves the screen.
			onDismissListener = {
				val context = this@apply.requireContext()
				context.getSharedPreferences("sharePref", Context.MODE_PRIVATE).edit().putBoolean("AlreadyShownRateAppView",true).apply()
				popBackOrFinish(fragmentManager)
			}
		}.let { it.show(fragmentManager, it.tag) }
	}
	
	/**
	 * Returns without any change when ads are inactive or no medium ad exists; otherwise it marks
	 * the medium ad pending and turns the banner off before placing the ad.
	 */
	fun showInlineAd() {
		if (!AdManager.active) return
		if (!AdManager.hasMediumAd()) return
		
		adShown = true
		AdManager.pendingMedium = true
		AdManager.bannerEnabled = false
		AdManager.cancelCountdown()
		
		// Hide the activity's banner area
		mainActivity.binding.bannerContainer.visibility = View.GONE
		
		AdManager.refreshMedium()
		
		val container = AdManager.mediumLayout
		
		// Detach the ad view from its current parent
		(container.parent as? ViewGroup)?.removeAllViews()
		
		// Replace the native ad container content
		val wrapper = binding.nativeAdWrapper
		wrapper.visibility = View.VISIBLE
		// Show the detail content
		binding.uiDetailFragment.visibility = View.VISIBLE
		// The wrapper is cleared first, and the ad view was detached from its old parent above,
		// because a view that still has a parent cannot be added.
		wrapper.removeAllViews()
		wrapper.addView(container)
		
		
		// Falls back to false when the activity is detached or the key is missing; when true,
		// tvTime shows an "Ad" label at 16dp.
		val reviewMode = activity?.getSharedPreferences("adRelated", Context.MODE_PRIVATE)?.getBoolean("reviewMode",false) ?: false
		if(reviewMode) {
			binding.tvTime.text = "Ad"
			binding.tvTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
		}
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// binding is lateinit, so any access before this line throws.
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_detail, container, false)
		return binding.root
	}
	
	private fun showRatePrompt(context: Context) {
		val fragmentManager = mainActivity.supportFragmentManager
		
		val sharePref =  context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
		val shownRatePrompt = sharePref.getBoolean("AlreadyShownRateAppView", false)
		
		// Once the flag is set, back presses skip every prompt.
		if (shownRatePrompt) {
			popBackOrFinish(fragmentManager)
		} else {
			// Groups "a" and "b" get the standard review dialog
			if(context.getReviewPromptGroup() == "a" || context.getReviewPromptGroup() == "b") {
				val dialogFragment = ReviewDialogFragment()
				val reviewPromptDialogMessage = context.getReviewPromptDialogMessage()
				val reviewPromptVariant = context.getReviewPromptVariant()
				
				dialogFragment.apply {
					reviewText = reviewPromptDialogMessage
					if (!reviewPromptVariant.isNullOrEmpty()) {
						source = "_$reviewPromptVariant"
					}
					onDismissListener = {
						popBackOrFinish(fragmentManager)
					}
				}.show(fragmentManager, dialogFragment.tag)
				
				// Here the flag is set as soon as the dialog is shown, while showReviewDialog sets
				// it only on dismissal.
				context.setAlreadyShownRateAppView(true)
				
				// Other groups get the animated review dialog or the ask step
			} else {
				
				// If the fragment is detached, this returns without prompting and without leaving
				// the screen.
				val sharedPreferences = activity?.getSharedPreferences("reviewPromptPreference", Context.MODE_PRIVATE) ?: return
				val reviewPromptAskStepShow  =  sharedPreferences.getBoolean("reviewPromptAskStepShow",false)
				// When the ask-step flag is true, the ask step is skipped and the animated dialog
				// opens directly. Otherwise LanguageChoiceDialogFragment opens with a
				// ReviewStepHandler that holds this fragment and the manager.
				if (reviewPromptAskStepShow) {
					showReviewDialog(fragmentManager)
				} else {
					val askStepDialog = LanguageChoiceDialogFragment().apply {
						onSelected = ReviewStepHandler(
							host = this,
							promptFragment = this@DetailFragment,
							fragmentManager = fragmentManager
						)
					}
					askStepDialog.show(fragmentManager, askStepDialog.tag)
				}
			}
			
		}
	}
	
	/**
	 * Undoes showInlineAd: it clears nativeScreen, re-enables and shows the banner, and reloads
	 * the native slot only if the medium ad was showing. super is called last so that binding is
	 * still usable here.
	 */
	override fun onDestroyView() {
		mainActivity.clearByTags(listOf("promotion"))
		
		AdManager.nativeScreen = null
		AdManager.bannerEnabled = true
		AdManager.showBanner()
		if (AdManager.mediumShowing) {
			AdManager.mediumShowing = false
			AdManager.nativeSlot?.load()
		}
		// Releases the ad view from this layout so that it can be attached to another parent
		// later.
		binding.nativeAdWrapper.removeAllViews()
		
		super.onDestroyView()
	}
	
	override fun onResume() {
		super.onResume()
		
		context?.let {
			// Logged on every resume, not only on first display.
			f_2.logScreen(it, "DetailFragment")
		}
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// The pending flag is cleared even when no ad is available; the next ad is shown and the
		// event logged only if AdManager reports an ad.
		AdManager.pendingMedium = false
		if (!AdManager.hasAnyAd()){
			return
		}
		AdManager.showNextAd()
		activity?.let {
			FirebaseAnalytics.getInstance(it).logEvent("Show_Interstitial_In_DetailFragmentClose", Bundle())
		}
	}
	
	@SuppressLint("SetTextI18n")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		
		val remoteConfig = FirebaseRemoteConfig.getInstance()
		// The fetch runs asynchronously, and nothing later in this method waits for it.
		remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
			if (task.isSuccessful) {
				val updated = task.result
			}
		}

		context?.let {
			f_2.logEvent(it,"qr_detail_fragment_impression",Bundle())
		}
		
		// Registered before showInlineAd and cleared again in onDestroyView.
		AdManager.nativeScreen = this
		showInlineAd()
		
		
		// getInt returns 0 for a missing key; this returns only when there are no arguments.
		val position = arguments?.getInt("position") ?: return
		
		val context = context ?: return
		val sharedPreferences = context.getSharedPreferences("sharePref", Context.MODE_PRIVATE)
		val listAsString = sharedPreferences.getString("mutableList", null)
		// With no saved list the result is empty, so the lookup below returns.
		val scans: List<ScanData> = if (listAsString == null) mutableListOf() else Gson().fromJson(
			listAsString,
			TypeToken.getParameterized(List::class.java, ScanData::class.java).type
		)
		// An out-of-range position, such as 5 in a three-item list, returns here, which leaves the
		// views unfilled and registers no back callback.
		val scan = scans.getOrNull(position) ?: return
		
		
		binding.tvResult.text = scan.time
		// A blank title falls back to a label for the type, and unknown types use the text label.
		if (scan.title.isNotEmpty()) {
			binding.editTitle.setText(scan.title, TextView.BufferType.EDITABLE)
		} else {
			binding.editTitle.setText(
				when (scan.type) {
					ScanData.TYPE_SMS -> getString(R.string.sms)
					ScanData.TYPE_TEXT -> getString(R.string.text)
					ScanData.TYPE_URL -> getString(R.string.website)
					ScanData.TYPE_PHONE -> getString(R.string.phone_number)
					ScanData.TYPE_WIFI -> getString(R.string.wifi)
					else -> getString(R.string.text)
				}, TextView.BufferType.EDITABLE
			)
		}
		
		binding.backButton.setOnClickListener(BackButtonClickListener(this, context))
		
		// False for the four listed type strings; otherwise true only if some installed activity
		// handles ACTION_VIEW for the decoded text parsed as a URI.
		val canOpenApp = if (scan.type in setOf("URL","PHONE","SMS","WIFI")) {
			false
		} else {
			val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scan.decode))
			// A null context or package manager yields false.
			this.context?.packageManager?.queryIntentActivities(intent, 0)?.isNotEmpty() == true
		}

		
		if(canOpenApp){
			binding.openButton.setText(getString(R.string.open_app))
			binding.openButton.setOnClickListener(object : DebouncedClickListener() {
				override fun onDebouncedClick(v: View?) {
					// startActivity can still throw if the handler went away after the earlier
					// check; the error is reported instead of crashing.
					try {
						val intent = Intent(Intent.ACTION_VIEW, Uri.parse(scan.decode))
						intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
						context.startActivity(intent)
					} catch (e: Exception) {
						f_2.report(e)
					}
				}
			})
		}else{
			// The label follows the type, with the search label as the fallback; the click hands
			// the scan to ScanActions.openScanResult.
			binding.openButton.text = when (scan.type) {
				ScanData.TYPE_URL -> getString(R.string.open_url)
				ScanData.TYPE_PHONE -> getString(R.string.call)
				ScanData.TYPE_SMS -> getString(R.string.send_message)
				ScanData.TYPE_WIFI -> getString(R.string.connect_wifi)
				else -> getString(R.string.search_on_google)
			}
			binding.openButton.setOnClickListener(object : DebouncedClickListener() {
				override fun onDebouncedClick(v: View?) {
					ScanActions.openScanResult(context, scan)
				}
			})
		}
		
		binding.editButton.setOnClickListener(EditButtonClickListener(scan, context, this))
		
		binding.copyButton.setOnClickListener(EditToggleClickListener(this,view))
		
		// position is passed so that the listener can identify this entry in the stored list.
		binding.editTitle.onFocusChangeListener = ScanTitleFocusListener(scan, this, context, position)
		
		// SMS and Wi-Fi content is built from labelled lines, for example "Phone number:123"
		// followed by "Message:hi".
		when (scan.type) {
			ScanData.TYPE_PHONE -> {
				binding.imageView.setImageResource(R.drawable.ic_phone_design)
				binding.tvContent.text = scan.phone
			}
			
			ScanData.TYPE_SMS -> {
				binding.tvContent.text = getString(R.string.phone_number) + ":" + scan.smsPhone + "\n" + getString(R.string.message) + ":" + scan.smsMessage
				binding.imageView.setImageResource(R.drawable.ic_sms_design)
			}
			
			ScanData.TYPE_WIFI -> {
				binding.tvContent.text = getString(R.string.ssid) + ":" + scan.wifiSSID + "\n" + getString(R.string.password) + ":" + scan.wifiPassword
				binding.imageView.setImageResource(R.drawable.ic_wifi_design)
			}
			
			ScanData.TYPE_URL -> {
				binding.tvContent.text = scan.decode
				binding.imageView.setImageResource(R.drawable.ic_web_design)
			}
			
			else -> {
				// 256 is the QR code barcode format
				binding.tvContent.text = if (scan.format == Barcode.FORMAT_QR_CODE || scan.displayValue.isNullOrEmpty()) {
					scan.decode
				} else {
					scan.displayValue
				}
				binding.imageView.setImageResource(R.drawable.ic_text_design)
			}
		}
		
		// Handle back presses while the view is alive
		requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
		
	}
	
	/**
	 * The ask step's yes: opens the app's store page, then leaves this screen.
	 */
	fun openPlayStoreAndDismiss(fragmentManager: FragmentManager) {
		// Leaves the screen right after requesting the store page, whatever that call does.
		app.iaa.IaaManager.openStore(requireContext(), null)
		popBackOrFinish(fragmentManager)
	}
	
}
