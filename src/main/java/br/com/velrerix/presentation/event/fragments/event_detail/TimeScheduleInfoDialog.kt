package br.com.velrerix.presentation.event.fragments.event_detail

import android.content.Context
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet dialog the schedule sheet (EventTimeScheduleInfoFragment) shows its content in,
 * with the fragment's theme.
 */
class TimeScheduleInfoDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme)
