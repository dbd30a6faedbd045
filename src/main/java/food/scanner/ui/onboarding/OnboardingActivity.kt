/*
 * Hosts the onboarding pager, links a timeline indicator to it and lets the view model drive
 * paging: a PageUnlocked state unlocks swiping, and each step event jumps the pager to a fixed
 * page index. The MainPage step ends onboarding by storing a preference flag and then opening the
 * main screen.
 */
package food.scanner.ui.onboarding

import android.os.Bundle
import android.preference.PreferenceManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import core.android.ui.ext.observeEvent
import food.scanner.R
import food.scanner.ui.main.MainActivity
import food.scanner.utils.observe
import food.scanner.utils.startActivity
import kotlinx.android.synthetic.main.activity_onboarding.*

class OnboardingActivity : AppCompatActivity() {

    companion object {
        private const val INITIAL_PAGE = 0
    }

    override fun onBackPressed() {
        // Back moves one page left, e.g. from page 2 to page 1, and only on the first page does it
        // fall through to the normal back behaviour.
        vpOnboardingPages.run { if (currentItem != INITIAL_PAGE) setCurrentItem(currentItem - 1) else super.onBackPressed() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        vpOnboardingPages.run {
            adapter = OnboardingPagerAdapter(supportFragmentManager)
            // An offscreen limit of 4 keeps up to four pages on each side of the current one alive
            // instead of recreating their fragments while paging.
            offscreenPageLimit = 4
        }
        vTimeLine.setUpWithViewPager(vpOnboardingPages)
        ViewModelProviders.of(this).get(OnboardingViewModel::class.java).run {
            observe(state) { state -> if (state is OnboardingState.PageUnlocked) vpOnboardingPages.setLocked(false) }
            observeEvent(viewEffect) { effect ->
                when (effect) {
                    OnboardingStep.FirstPage -> vpOnboardingPages.setCurrentItem(0)
                    OnboardingStep.SecondPage -> vpOnboardingPages.setCurrentItem(1)
                    OnboardingStep.ThirdPage -> vpOnboardingPages.setCurrentItem(2)
                    OnboardingStep.FourthPage -> vpOnboardingPages.setCurrentItem(3)
                    OnboardingStep.MainPage -> {
                        // The flag is written with apply() before leaving, so the false value is
                        // queued before MainActivity is started.
                        PreferenceManager.getDefaultSharedPreferences(this@OnboardingActivity)
                            .edit().putBoolean("can_show_onboarding", false).apply()
                        this@OnboardingActivity.startActivity(MainActivity::class, true)
                    }
                }
            }
        }
    }
}
