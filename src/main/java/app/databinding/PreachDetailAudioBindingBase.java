/*
 * Holds the views of the sermon audio player together with the PreachDetailAudioViewModel bound to
 * it. A subclass implements setViewModel, and setVariable routes the viewModel variable id to it;
 * getViewModel reads the protected field back. The field is named viewModel without the m prefix
 * that PixPaymentDialogBindingBase uses, so subclass code must refer to it by that name.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio.PreachDetailAudioViewModel;
import br.com.velrerix.vndvivendonovodeus.BR;

import com.google.android.material.card.MaterialCardView;

/**
 * Base of PreachDetailAudioBinding (preach_detail_audio_fragment.xml): the sermon audio player with
 * its title, play, pause, previous and next buttons, loading bar, seek bar and times.
 */
public abstract class PreachDetailAudioBindingBase extends ViewDataBinding {

    public final LinearLayout audioContentLayout;
    public final MaterialCardView preachDetailAudioContentContainerPlayAudio;
    public final ConstraintLayout audioContainer;
    /**
     * Typed only as View, so just View methods are available through this field.
     */
    public final View preachDetailAudioSpacingView;
    public final TextView preachDetailAudioTitle;
    public final TextView preachDetailPlayerEndTime;
    public final AppCompatImageView playButton;
    public final AppCompatImageView previousButton;
    public final AppCompatImageView nextButton;
    public final ProgressBar loadingProgressBar;
    public final TextView preachDetailPlayerProgressTime;
    public final AppCompatImageView pauseButton;
    public final SeekBar preachDetailPlayerSeekBar;
    /**
     * Has the same name as the setViewModel parameter, so a subclass setter must write
     * this.viewModel or the assignment only changes the parameter.
     */
    protected PreachDetailAudioViewModel viewModel;

    protected PreachDetailAudioBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout audioContentLayout, MaterialCardView preachDetailAudioContentContainerPlayAudio, ConstraintLayout audioContainer, View preachDetailAudioSpacingView, TextView preachDetailAudioTitle, TextView preachDetailPlayerEndTime, AppCompatImageView playButton, AppCompatImageView previousButton, AppCompatImageView nextButton, ProgressBar loadingProgressBar, TextView preachDetailPlayerProgressTime, AppCompatImageView pauseButton, SeekBar preachDetailPlayerSeekBar) {
        // localFieldCount goes to ViewDataBinding unchanged; the thirteen views are stored as
        // passed.
        super(bindingComponent, root, localFieldCount);
        this.audioContentLayout = audioContentLayout;
        this.preachDetailAudioContentContainerPlayAudio = preachDetailAudioContentContainerPlayAudio;
        this.audioContainer = audioContainer;
        this.preachDetailAudioSpacingView = preachDetailAudioSpacingView;
        this.preachDetailAudioTitle = preachDetailAudioTitle;
        this.preachDetailPlayerEndTime = preachDetailPlayerEndTime;
        this.playButton = playButton;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
        this.loadingProgressBar = loadingProgressBar;
        this.preachDetailPlayerProgressTime = preachDetailPlayerProgressTime;
        this.pauseButton = pauseButton;
        this.preachDetailPlayerSeekBar = preachDetailPlayerSeekBar;
    }

    public PreachDetailAudioViewModel getViewModel() {
        // Null until a subclass has stored a model.
        return viewModel;
    }

    public abstract void setViewModel(PreachDetailAudioViewModel viewModel);

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Matches only BR.viewModel; the cast makes a value of another type throw
        // ClassCastException, while null is handed on. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((PreachDetailAudioViewModel) variable);
            return true;
        }
        return false;
    }
}
