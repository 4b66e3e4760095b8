package br.com.velrerix.presentation.event.fragments.event_detail

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet dialog the speakers sheet (EventSpeakerInfoFragment) shows its content in,
 * with the fragment's theme.
 */
class SpeakerInfoDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
