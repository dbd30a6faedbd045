/*
 * Runs the main scanning screen. It places the scanner fragment, wires the toolbar, search sheet,
 * drawer and product-card controls to MainViewModel, and draws whatever the view model publishes.
 * Two streams come back from the view model. Each MainViewState subtype from viewStates updates
 * one part of the layout, and MainEvent values from navigation open the search sheet, start other
 * activities or show the rate-us dialog. Product screens are started for a result under one of
 * three request codes, and the product they return, or its absence, goes back to the view model.
 * Launch and new intents are handled after setup, turning deep-link paths and push extras into
 * barcode lookups.
 */
package food.scanner.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProviders
import com.google.android.gms.ads.AdRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import food.scanner.BaseApplication
import food.scanner.GlideApp
import food.scanner.R
import food.scanner.analytics.AnalyticsLogger
import food.scanner.extensions.delayedShowKeyboard
import food.scanner.extensions.hideKeyboard
import food.scanner.extensions.isBarcode
import food.scanner.extensions.observe
import food.scanner.extensions.onNavigate
import food.scanner.extensions.openUrl
import food.scanner.extensions.replaceFragment
import food.scanner.extensions.safe
import food.scanner.extensions.setImageUrlWithPlaceholderWithLargeCorners
import food.scanner.extensions.setProductEmoji
import food.scanner.extensions.setProductExceptions
import food.scanner.extensions.setProductSubtitle
import food.scanner.extensions.setProducts
import food.scanner.repository.auth.UserSession
import food.scanner.repository.history.ScanHistory
import food.scanner.repository.history.ScanHistoryHolder
import food.scanner.repository.model.ParcelableProduct
import food.scanner.repository.model.toParcelable
import food.scanner.ui.about.AboutUsActivity
import food.scanner.ui.account.AccountActivity
import food.scanner.ui.add.AddProductActivity
import food.scanner.ui.edit.EditProductActivity
import food.scanner.ui.history.HistoryActivity
import food.scanner.ui.login.LoginActivity
import food.scanner.ui.main.dialog.ProductDialog
import food.scanner.ui.main.dialog.RateUsDialog
import food.scanner.ui.main.dialog.SecondDialog
import food.scanner.ui.main.scanner.ScannerFragment
import food.scanner.ui.product.ProductActivity
import food.scanner.utils.Vibrator
import g0.i.b.d.f0
import g0.i.b.d.s0
import g0.i.b.d.t0
import g0.m.a.b.d
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.activity_main.*
import java.util.concurrent.TimeUnit

/**
 * Implements the drawer listener itself, so taps on navigation menu items arrive at
 * onNavigationItemSelected.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate before any observer is registered; onBackPressed, onStart and the click
     * handlers all rely on it being set.
     */
    private lateinit var mainViewModel: MainViewModel
    /**
     * Bottom-sheet behaviour of searchContainer, assigned in onCreate; OpenSearch and CloseSearch
     * move it between expanded and collapsed.
     */
    private lateinit var searchBehavior: BottomSheetBehavior<View>
    /**
     * Dialog references are kept so onDestroy can dismiss whichever is still showing.
     */
    private var rateUsDialog: RateUsDialog? = null
    private var productDialog: ProductDialog? = null
    private var secondDialog: SecondDialog? = null
    /**
     * Drawer header views, looked up from header 0 in onCreate and filled by the UserName,
     * UserEmail and UserAvatar states.
     */
    private lateinit var userAvatarView: ImageView
    private lateinit var userNameView: TextView
    private lateinit var userEmailView: TextView
    private lateinit var vibrator: Vibrator
    /**
     * Guards the banner request to the first onResume of this instance; the flag is not saved, so
     * a recreated activity requests again.
     */
    private var adRequested = false

    private val analytics = BaseApplication.getAnalytics()
    /**
     * Shared history: OpenProduct adds to it, and onResume reads whether it is empty to show or
     * hide the recent-scans menu item.
     */
    private val scanHistory: ScanHistory = ScanHistoryHolder.instance

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Each request code has its own result extra key. resultCode is not read, so a screen
        // closed without data takes the same null path as a missing extra.
        when (requestCode) {
            REQUEST_ADD_PRODUCT -> handleProductResult(intent, "product_extra")
            REQUEST_EDIT_PRODUCT -> handleProductResult(intent, "changed_product_extra")
            REQUEST_OPEN_PRODUCT -> handleProductResult(intent, "food.scanner.ui.product_activity_product_product_extra")
        }
    }

    /**
     * A missing intent or extra yields null and asks the view model to drop its empty product;
     * otherwise the returned product replaces the view model's copy.
     */
    private fun handleProductResult(intent: Intent?, key: String) {
        val product = intent?.getParcelableExtra<ParcelableProduct>(key)
        if (product == null) {
            mainViewModel.removeEmptyProductFromRepository()
        } else {
            mainViewModel.handleResultFromProductScreen(product)
        }
    }

    /**
     * Back is consumed in order: an open drawer closes first, then an open search screen closes,
     * and only then does the activity handle back normally.
     */
    override fun onBackPressed() {
        val drawer = drawerLayout
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (mainViewModel.isInSearchScreen) {
            mainViewModel.closeSearchDialog()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Created before the observers so a Vibrate event always finds it.
        vibrator = Vibrator(this)
        analytics.d("app_version") {
            a("app_version", "v1.1.57_1249")
        }

        // Scoped to this activity through ViewModelProviders, so a recreated activity gets the
        // same view model and its state.
        mainViewModel = ViewModelProviders.of(this, null)
            .get(MainViewModel::class.java)

        // Each state subtype touches only its own views, so states can arrive in any order without
        // undoing one another.
        observe(mainViewModel.viewStates) {
            when (it) {
                is MainViewState.UserName -> userNameView.text = it.name
                is MainViewState.UserEmail -> {
                    userEmailView.text = it.email
                    userEmailView.visibility = it.visibility
                }
                is MainViewState.UserAvatar -> if (it.url == null) {
                    userAvatarView.setImageResource(it.placeholder)
                } else {
                    GlideApp.with(this)
                        .load(it.url)
                        .placeholder(it.placeholder)
                        .into(userAvatarView)
                }
                is MainViewState.SearchTerm -> {
                    toolbarEditText.setText(it.term)
                    // Puts the caret after the text, e.g. term "milk" gives selection 4, and a
                    // null term falls back to NONE, position 0.
                    toolbarEditText.setSelection(it.term?.length ?: NONE)
                }
                is MainViewState.SearchBar -> searchBarView.visibility = it.visibility
                is MainViewState.ActionBar -> actionBarView.visibility = it.visibility
                is MainViewState.ClearSearchButton -> rightSearchButtonView.visibility = it.visibility
                is MainViewState.Drawer -> {
                    // Open and close are called only when the drawer is in the other state; the
                    // lock mode is applied in every case.
                    if (it.isOpened) {
                        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.openDrawer(GravityCompat.START)
                        }
                    } else {
                        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                            drawerLayout.closeDrawer(GravityCompat.START)
                        }
                    }
                    drawerLayout.setDrawerLockMode(it.lockMode)
                }
                is MainViewState.Message -> {
                    Snackbar.make(scannerContainer, it.textRes, Snackbar.LENGTH_SHORT)
                        .show()
                }
                is MainViewState.Loading -> loadingView.visibility = it.visibility
                is MainViewState.SearchProgress -> searchProgressBar.visibility = it.visibility
                is MainViewState.SearchResults -> {
                    // The empty view and the result list are always shown exclusively of each
                    // other.
                    searchEmptyView.visibility = if (it.hasResults) GONE else VISIBLE
                    searchRecyclerView.visibility = if (!it.hasResults) GONE else VISIBLE
                }
                is MainViewState.ScannedProduct -> {
                    val product = it.product
                    val isNotEmptyProduct = product != null
                    // The empty-product view appears only once loading has finished with no
                    // product; with isLoaded false and no product, both it and productView stay
                    // hidden.
                    vEmptyProduct.visibility = if (it.isLoaded && !isNotEmptyProduct) VISIBLE else GONE
                    ivEmoji.setProductEmoji(product)
                    tvProductTitle.text = product?.name
                    tvProductSubtitle.setProductSubtitle(product)
                    productImageThumb.setImageUrlWithPlaceholderWithLargeCorners(product?.image)
                    tvProductExceptions.setProductExceptions(product)
                    productView.visibility = if (isNotEmptyProduct) VISIBLE else GONE
                }
                is MainViewState.Question -> {
                    // Maps a label to its question string, e.g. "en:vegan" to the vegan question;
                    // any other label gives null.
                    val question = when (it.label) {
                        "en:gluten-free" -> R.string.main_question_is_it_gluten_free
                        "en:organic" -> R.string.main_question_is_it_organic
                        "en:vegan" -> R.string.main_question_is_it_vegan
                        "en:vegetarian" -> R.string.main_question_is_it_vegeterian
                        "en:halal" -> R.string.main_question_is_it_halal
                        "en:kosher" -> R.string.main_question_is_it_kosher
                        "en:palm-oil-free" -> R.string.main_question_is_it_palm_oil_free
                        "en:no-preservatives" -> R.string.main_question_is_it_wo_preservatives
                        "en:no-colorings" -> R.string.main_question_is_it_wo_colorings
                        else -> null
                    }
                    // The state's visibility is applied first and then overridden, so an unknown
                    // label hides the group even when the state asks for VISIBLE.
                    questionGroup.visibility = it.visibility
                    if (question != null) {
                        tvQuestion.setText(question)
                    } else {
                        questionGroup.visibility = GONE
                    }
                }
                is MainViewState.SuggestEdit -> suggestEditGroup.visibility = it.visibility
                is MainViewState.Thanks -> {
                    thanksGroup.visibility = it.visibility
                    // The plural form follows the point count, e.g. 3 points picks the plural for
                    // 3; at 0 or fewer the line is hidden.
                    tvPlusOnePoint.text = resources.getQuantityString(
                        R.plurals.main_plus_few_point, it.points, it.points
                    )
                    tvPlusOnePoint.visibility = if (it.points <= 0) GONE else VISIBLE
                }
                is MainViewState.ContributionProgress -> {
                    contributionProgressBar.visibility = it.visibility
                }
            }
        }

        // Handles the one-off MainEvent values published on mainViewModel.navigation.
        f0(mainViewModel.navigation) {
            when (it) {
                is MainEvent.OpenSearch -> {
                    // The keyboard is requested after a short delay while the sheet expands.
                    toolbarEditText.delayedShowKeyboard(5L)
                    searchBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
                is MainEvent.CloseSearch -> {
                    toolbarEditText.hideKeyboard()
                    searchBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
                is MainEvent.Vibrate -> {
                    safe {
                        vibrator.vibrate()
                    }
                }
                is MainEvent.OpenHistory ->
                    onNavigate(HistoryActivity::class)
                is MainEvent.OpenAccount ->
                    onNavigate(AccountActivity::class)
                is MainEvent.OpenLogin ->
                    onNavigate(LoginActivity::class)
                is MainEvent.OpenAbout ->
                    onNavigate(AboutUsActivity::class)
                is MainEvent.OpenPrivacyPolicy ->
                    openUrl(getString(R.string.url_privacy_policy))
                is MainEvent.OpenTermsOfUse ->
                    openUrl(getString(R.string.url_terms_of_use))
                is MainEvent.ShowRateUs -> {
                    // The preference defaults to true, so the dialog is offered until that key is
                    // written as false; the view model is told before showing, and the reference
                    // is kept for onDestroy.
                    if (PreferenceManager.getDefaultSharedPreferences(this)
                            .getBoolean("can_show_rate_us_dialog", true)
                    ) {
                        val supportDialog = RateUsDialog(RateUsListener(this))
                        mainViewModel.onRateUsDialogShown()
                        supportDialog.show(supportFragmentManager, "EnjoyDialog")
                        rateUsDialog = supportDialog
                    }
                }
                is MainEvent.AddProduct -> {
                    // The scanned barcode goes to the add screen, whose result comes back under
                    // REQUEST_ADD_PRODUCT with the "product_extra" key.
                    val intent = Intent(this, AddProductActivity::class.java)
                    intent.putExtra("barcode_extra", it.barcode)
                    startActivityForResult(intent, REQUEST_ADD_PRODUCT)
                }
                is MainEvent.ShowSearchResults -> {
                    searchRecyclerView.setProducts(it.products, mainViewModel)
                }
                is MainEvent.OpenProduct -> {
                    // The product is recorded in history before the screen opens; the extra is
                    // built null-safely, so a null product sends a null extra.
                    scanHistory.add(it.product)
                    val intent = Intent(this, ProductActivity::class.java)
                    intent.putExtra("PRODUCT_EXTRA", it.product?.toParcelable())
                    intent.putExtra("SHARE_EVENT_EXTRA", it.shareEvent)
                    startActivityForResult(intent, REQUEST_OPEN_PRODUCT)
                }
                is MainEvent.OpenProductByBarcode -> {
                    // Opening by barcode alone does not add to history; the product screen
                    // receives only the barcode.
                    val intent = Intent(this, ProductActivity::class.java)
                    intent.putExtra("PRODUCT_BARCODE", it.barcode)
                    intent.putExtra("SHARE_EVENT_EXTRA", it.shareEvent)
                    startActivityForResult(intent, REQUEST_OPEN_PRODUCT)
                }
                is MainEvent.EditProduct ->
                    EditProductActivity.startForResult(
                        this,
                        it.product,
                        REQUEST_EDIT_PRODUCT
                    )
            }
        }

        navView.setNavigationItemSelectedListener(this)
        navView.itemIconTintList = null
        // getIdentifier returns 0 when the platform has no such dimension, so the helper returns 0
        // instead of asking for resource 0.
        fun getDimensionPixels(name: String): Int {
            val resourceId: Int = navView.resources.getIdentifier(name, "dimen", "android")
            return if (resourceId > 0) {
                navView.resources.getDimensionPixelSize(resourceId)
            } else {
                0
            }
        }
        // Push the drawer header below the status bar
        val headerView = navView.getHeaderView(0)
        // The cast requires the header to sit in a LinearLayout. Its top margin becomes the nav
        // view's top margin plus the status bar height, e.g. 0 + 72 px = 72 px, and a missing
        // margin counts as NONE.
        val headerLayoutParams = headerView.layoutParams as LinearLayout.LayoutParams
        headerLayoutParams.setMargins(
            headerLayoutParams.marginStart,
            ((navView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: NONE) +
                getDimensionPixels("status_bar_height"),
            headerLayoutParams.marginEnd,
            (navView.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: NONE
        )
        userAvatarView = navView.getHeaderView(0).findViewById(R.id.userAvatarView)
        userNameView = navView.getHeaderView(0).findViewById(R.id.userNameView)
        userEmailView = navView.getHeaderView(0).findViewById(R.id.userEmailView)
        // Assigned only here, after the observers, so events that use searchBehavior depend on
        // this line having run.
        searchBehavior = BottomSheetBehavior.from(searchContainer)
        toolbarTextView.t0 { mainViewModel.onSearchClicked() }
        // Both listeners get the activity, so typing and the keyboard action reach the same view
        // model.
        toolbarEditText.addTextChangedListener(SearchTextWatcher(this))
        toolbarEditText.setOnEditorActionListener(EditorActionListener(this))
        leftSearchButtonView.setOnClickListener { mainViewModel.onSearchCloseClicked() }
        rightSearchButtonView.setOnClickListener { mainViewModel.onSearchClearClicked() }
        btnAddProduct.t0 { mainViewModel.onAddProductClicked() }
        leftButtonView.t0 { mainViewModel.onLeftButtonClicked() }
        rightButtonView.t0 { mainViewModel.onRightButtonClicked() }
        // The product card detects double taps through its own touch listener rather than a click
        // listener.
        productViewInfo.setOnTouchListener(DoubleClickTouchListener(this, this))
        vSuggestEdit.t0 { mainViewModel.onSuggestEditClicked() }
        chipYes.s0(100) { mainViewModel.onQuestionYesClicked() }
        chipNo.s0(100) { mainViewModel.onQuestionNoClicked() }
        chipNotSure.s0(100) { mainViewModel.onQuestionNotSureClicked() }
        // The scanner fragment fills scannerContainer, which is also the anchor view for Message
        // snackbars.
        replaceFragment(R.id.scannerContainer, ScannerFragment())
        // Runs last so the view model, views and observers exist before a launch intent is acted
        // on; a recreated activity has acted on it already.
        if (savedInstanceState == null) {
            handleIntent(intent)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissal allows state loss, because by the time the activity is destroyed its state may
        // already be saved.
        rateUsDialog?.dismissAllowingStateLoss()
        productDialog?.dismissAllowingStateLoss()
        secondDialog?.dismissAllowingStateLoss()
    }

    /**
     * Every menu choice posts its event straight to navigation. The meal-options item opens login
     * for guests and the account screen otherwise, and ids not listed only close the drawer.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.nav_about -> {
                mainViewModel.analytics.d("menu_about_us_opened")
                mainViewModel.navigation.value = MainEvent.OpenAbout
            }
            R.id.nav_options_of_meal -> {
                if (UserSession.isGuest()) {
                    mainViewModel.navigation.value = MainEvent.OpenLogin
                } else {
                    mainViewModel.navigation.value = MainEvent.OpenAccount
                }
            }
            R.id.nav_privacy -> {
                mainViewModel.analytics.d("menu_privacy_opened")
                mainViewModel.navigation.value = MainEvent.OpenPrivacyPolicy
            }
            R.id.nav_recent_scans -> mainViewModel.navigation.value = MainEvent.OpenHistory
            R.id.nav_terms -> {
                mainViewModel.analytics.d("menu_terms_opened")
                mainViewModel.navigation.value = MainEvent.OpenTermsOfUse
            }
        }
        // After any item the drawer state is published as closed and the drawer is closed
        // directly; returning true marks the item as handled.
        mainViewModel.viewState.value = MainViewState.Drawer(false)
        val drawer = drawerLayout
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        }
        return true
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A re-delivered intent goes through the same handling as a launch intent, without the
        // saved-state check onCreate uses.
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on each resume, so coming back from a product screen that added to history
        // reveals the recent-scans item.
        navView.menu.findItem(R.id.nav_recent_scans).isVisible = scanHistory.isNotEmpty()
        if (!adRequested) {
            adRequested = true
            // The banner listener is given the activity and is attached after the load request.
            val adRequest = AdRequest.Builder().build()
            adView.loadAd(adRequest)
            adView.adListener = BannerAdListener(this)
        }
        // Emits once after three seconds on the main thread
        Observable.timer(3000L, TimeUnit.MILLISECONDS)
            .map(d(Unit))
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun onStart() {
        super.onStart()
        // The display name comes from the signed-in user; no user or no display name falls back to
        // the guest string.
        val currentUser = FirebaseAuth.getInstance().currentUser
        val userName = currentUser?.displayName
            ?: mainViewModel.getString(R.string.text_guest)
        mainViewModel.userState.setValue(MainViewState.UserName(userName))
    }

    private fun handleIntent(intent: Intent?) {
        // The data URI and the "type" extra are checked independently, so one intent can trigger
        // both a deep link and a push.
        intent?.data?.also(this::handleBranchIoMessage)
        intent?.getStringExtra("type")?.also { handlePush(intent, it) }
    }

    private fun handleBranchIoMessage(branchIoData: Uri) {
        // Only an exact host match is handled. For a path like "/product/12345678/name", the text
        // between "product/" and the next slash is passed on if isBarcode accepts it.
        if (branchIoData.host == "world.openfoodfacts.org") {
            analytics.d("deep_link_opened")
            branchIoData
                .encodedPath
                ?.substringAfter("product/")
                ?.substringBefore("/")
                ?.takeIf(String::isBarcode)
                ?.run {
                    analytics.d("deep_link_barcode_found")
                    // The second argument marks this barcode as coming from a deep link rather
                    // than from the camera.
                    mainViewModel.onBarcodeDetected(this, true)
                }
        }
    }

    private fun handlePush(intent: Intent, type: String) {
        // Only the "new_product" type is acted on, and only when it carries a barcode extra; other
        // types are ignored.
        when (type) {
            "new_product" -> {
                intent.getStringExtra("barcode")?.let {
                    AnalyticsLogger.handleBarcodeReceived(it)
                    mainViewModel.onMessagePushNotificationReceived(it)
                }
            }
        }
        // Runs for every type and replaces the stored intent with an empty one, so later reads of
        // intent no longer see the push extras.
        setIntent(Intent())
    }

    companion object {
        /**
         * NONE is the zero fallback for caret and margin values, and the request codes keep the
         * three result paths of onActivityResult apart.
         */
        private const val NONE = 0
        private const val REQUEST_ADD_PRODUCT = 4
        private const val REQUEST_EDIT_PRODUCT = 5
        private const val REQUEST_OPEN_PRODUCT = 123
    }
}
