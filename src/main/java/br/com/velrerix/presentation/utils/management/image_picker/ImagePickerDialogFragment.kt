/*
 * Shows a bottom sheet with camera, gallery and delete buttons and forwards each click to an
 * ImagePickerSourceCallback. newInstance stores the callback in a companion field before the
 * fragment exists, and onViewCreated copies it into the instance. For that reason newInstance must
 * run before the fragment is shown. onDestroyView clears both references, so any later recreation
 * falls back to the host activity as the callback.
 */
package br.com.velrerix.presentation.utils.management.image_picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ui.status.BaseBottomSheetFragment
import br.com.velrerix.vndvivendonovodeus.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.ImagePickerDialogFragmentBinding as ImagePickerDialogBinding

class ImagePickerDialogFragment : BaseBottomSheetFragment() {
    private lateinit var binding: ImagePickerDialogBinding
    private var callback: ImagePickerSourceCallback? = null

    companion object {
        /**
         * Shared by every instance, so a second newInstance call made before the first dialog's
         * view is created replaces the callback that the first dialog will use.
         */
        private var pendingCallback: ImagePickerSourceCallback? = null

        fun newInstance(imagePickerDialogFragmentCallback: ImagePickerSourceCallback): BottomSheetDialogFragment {
            pendingCallback = imagePickerDialogFragmentCallback
            return ImagePickerDialogFragment()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        ImagePickerBottomSheetDialog(requireContext(), theme).also {
            // The listener runs when the dialog appears, after the sheet view exists, so the
            // behavior can be found and changed there.
            it.setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog
                // design_bottom_sheet is the Material container that holds the content; if it is
                // absent, the sheet keeps its default behavior.
                val bottomSheet = bottomSheetDialog.findViewById<View?>(R.id.design_bottom_sheet)

                bottomSheet?.let { sheet ->
                    val behavior = BottomSheetBehavior.from(sheet)
                    // Opening expanded shows all three buttons at once. Because the sheet is not
                    // hideable, dragging down cannot hide it, and with skipCollapsed false a drag
                    // stops at the collapsed state.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    behavior.skipCollapsed = false
                    behavior.isHideable = false
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding =
            ImagePickerDialogBinding.inflate(inflater).apply {
                // Lets the data binding observe lifecycle-aware data using this fragment's
                // lifecycle.
                lifecycleOwner = this@ImagePickerDialogFragment
            }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        callback = null
        pendingCallback = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is recreated after onDestroyView cleared pendingCallback, the recreated
        // host activity is used instead.
        callback = pendingCallback ?: activity as? ImagePickerSourceCallback

        binding.cameraImageView.setOnClickListener {
            // When no callback was found, a click does nothing.
            callback?.onCameraClick()
        }

        binding.galleryImageView.setOnClickListener {
            callback?.onGalleryClick()
        }

        binding.deleteImageView.setOnClickListener {
            callback?.onDeleteClick()
        }
    }
}
