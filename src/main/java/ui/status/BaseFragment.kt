package ui.status

import androidx.fragment.app.Fragment

/**
 * Base of the app's plain fragments (contact form, news list, the home's "more" tab): each one
 * inflates its own content in onCreateView.
 */
abstract class BaseFragment : Fragment()
