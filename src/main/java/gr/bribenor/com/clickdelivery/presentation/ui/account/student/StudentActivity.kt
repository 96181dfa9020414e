/*
 * Hosts the student-pass flow in one activity that swaps fragments and receives each fragment's
 * callbacks. It starts on the landing fragment and moves either to a university list or straight
 * to a single university. For that university it opens either a camera-scan choice sheet or manual
 * input, based on the university's camera support and whether scan modules are available. When a
 * pass is removed or verified, refresh sets a result for the caller, may flag the launcher for
 * refresh and tells the landing fragment to reload.
 */
package gr.bribenor.com.clickdelivery.presentation.ui.account.student

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import com.bribenor.domain.cache.DeliveryCache
import dagger.hilt.android.AndroidEntryPoint
import app.binding.StudentActivityBinding as ActivityStudentBinding
import gr.bribenor.com.clickdelivery.R
import gr.bribenor.com.clickdelivery.data.model.StaticPage
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassInputTypeSelectionBottomSheet
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.input.StudentPassManualInputFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.landing.StudentLandingFragment
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.model.StudentPassDataModel
import gr.bribenor.com.clickdelivery.presentation.ui.account.student.universitiesList.StudentUniversitiesListFragment
import gr.bribenor.com.clickdelivery.presentation.ui.base.BaseActivity
import gr.bribenor.com.clickdelivery.presentation.ui.exploreShops.ExploreShopsActivity
import gr.bribenor.com.clickdelivery.presentation.ui.webview.WebViewFragment
import gr.bribenor.com.clickdelivery.services.HuaweiServicesHelper
import gr.bribenor.com.clickdelivery.utils.extensions.openWebPage
import transition.TransitionType

@AndroidEntryPoint
class StudentActivity : Hilt_StudentActivity<ActivityStudentBinding>(),
    StudentLandingFragment.Callbacks,
    StudentPassInputTypeSelectionBottomSheet.Callbacks,
    StudentPassManualInputFragment.Callbacks,
    StudentUniversitiesListFragment.Callbacks {

    override val transitionType: TransitionType
        get() = TransitionType.RIGHT_TO_LEFT

    override fun inflate(layoutInflater: LayoutInflater): ActivityStudentBinding =
        ActivityStudentBinding.inflate(layoutInflater)

    companion object {
        const val REQUEST_STUDENT = 1
        // Boolean extra, set to true in the result Intent that refresh returns to the calling
        // activity.
        const val EXTRA_SHOULD_REFRESH = "extra_should_refresh"
        fun getIntent(packageContext: Context): Intent {
            return Intent(packageContext, StudentActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on first creation. After recreation, the fragment manager restores the
        // landing fragment itself, so adding it again would stack a second copy.
        if (savedInstanceState == null)
            openStudentLandingFragment()
    }

    override fun openCamera(university: StudentPassDataModel.UniversityDataModel) {
        HuaweiServicesHelper.openCameraScan(
            context = this,
            onSuccess = {
                openStudentPassManualInputFragment(university)
            }
        )
    }

    override fun openManualInput(university: StudentPassDataModel.UniversityDataModel) {
        openStudentPassManualInputFragment(university)
    }

    private fun openStudentLandingFragment() {
        // Unlike the other screens, which use openFragment's defaults, this one is passed with
        // shouldAddToBackstack false.
        openFragment(
            StudentLandingFragment.newInstance(),
            shouldAddToBackstack = false,
            hasTransition = true
        )
    }

    private fun openStudentUniversitiesFragment(universities: List<StudentPassDataModel.UniversityDataModel>, eppUrl: String? = null) {
        openFragment(
            StudentUniversitiesListFragment.newInstance(universities, eppUrl)
        )
    }

    private fun openStudentPassManualInputFragment(university: StudentPassDataModel.UniversityDataModel, scannedValue: String? = null) {
        openFragment(
            StudentPassManualInputFragment.newInstance(university, scannedValue)
        )
    }


    private fun refresh(fullRefresh: Boolean = false) {
        val data = Intent().apply { putExtra(EXTRA_SHOULD_REFRESH, true) }
        setResult(Activity.RESULT_OK, data)

        // callingActivity is null unless this activity was started for a result, so the launcher
        // flag is set in that case as well. It is skipped only when ExploreShopsActivity is the
        // caller, and that caller still receives the result extra set above.
        if (callingActivity?.className != ExploreShopsActivity::class.qualifiedName)
            DeliveryCache.set(DeliveryCache.CacheKey.SHOULD_REFRESH_LAUNCHER, true)

        val fragment = supportFragmentManager.fragments
            .filterIsInstance<StudentLandingFragment>()
            .firstOrNull()

        // Nothing happens if no landing fragment is attached. fullRefresh is true only on
        // verification success.
        fragment?.refresh(fullRefresh)
    }

    override fun onStudentPassRemoved() {
        refresh()
    }

    override fun onTermsClicked() {
        openFragment(
            WebViewFragment.newInstance(
                StaticPage(
                    R.string.about_terms,
                    getString(R.string.static_url_terms),
                    R.drawable.ic_edit_16dp
                )
            )
        )
    }

    override fun onProceedClicked(
        universities: List<StudentPassDataModel.UniversityDataModel>,
        eppLink: String?,
        mode: StudentPassDataModel.VerificationMode
    ) {
        if (mode == StudentPassDataModel.VerificationMode.DIRECT) {
            // DIRECT mode uses only the first university. first() throws NoSuchElementException on
            // an empty list, so callers must pass at least one.
            val university = universities.first()
            proceedWithDirectFlow(university)
        } else {
            openStudentUniversitiesFragment(universities, eppLink)
        }
    }

    private fun proceedWithDirectFlow(university: StudentPassDataModel.UniversityDataModel) {
        // A university without camera support skips the availability check and goes straight to
        // manual input.
        if (!university.supportCamera) {
            openManualInput(university)
            return
        }

        HuaweiServicesHelper.areCameraScanModulesAvailable(this) { available ->
            if (available) {
                openInputTypeSelection(university)
            } else {
                openManualInput(university)
            }
        }
    }

    private fun openInputTypeSelection(university: StudentPassDataModel.UniversityDataModel) {
        // The sheet is shown as a dialog over the current fragment rather than through
        // openFragment, and its class name serves as the fragment tag.
        StudentPassInputTypeSelectionBottomSheet.newInstance(university)
            .show(supportFragmentManager, StudentPassInputTypeSelectionBottomSheet::class.simpleName)
    }

    /**
     * A university picked from the list goes through the same camera-or-manual decision as the
     * DIRECT path.
     */
    override fun onUniversityClicked(university: StudentPassDataModel.UniversityDataModel) {
        proceedWithDirectFlow(university)
    }

    override fun onAddUniversityClicked(universityFormUrl: String) {
        openWebPage(Uri.parse(universityFormUrl))
    }

    override fun onStudentVerificationSuccess() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry, returning to the
        // landing fragment, which was added without an entry, before it is fully refreshed.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        refresh(true)
    }
}
