package ui.status

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's bottom sheet fragments: each one builds its own dialog in onCreateDialog with
 * the fragment's theme and inflates its content in onCreateView.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
