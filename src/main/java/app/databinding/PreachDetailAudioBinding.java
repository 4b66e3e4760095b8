/*
 * Connects an audio player layout to a PreachDetailAudioViewModel. Three LiveData<Boolean> sources
 * on the view model decide the visibility of the pause button, the loading bar and the play
 * button. A plain state object decides the visibility of the content area, and four buttons call
 * back into the view model. Observed changes and setViewModel each OR a bit into mDirtyFlags under
 * the binding's lock and request a rebind. executeBindings later takes and clears all flags at
 * once and refreshes only the views whose bits are set. Clicks travel from a ClickHandler per
 * button to handleCallback, which looks up the view model at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio.PreachDetailAudioViewModel;
import br.com.velrerix.presentation.preach.pages.preach_detail.preach_audio.PreachDetailAudioState;
import br.com.velrerix.vndvivendonovodeus.R;

import bindingadapters.BooleanBindingAdapter;
import callback.ClickHandler;

import com.google.android.material.card.MaterialCardView;

public class PreachDetailAudioBinding extends PreachDetailAudioBindingBase implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These views have ids but no expressions and take slots 7 to 12 of the 13-entry array.
        // Slots 0 to 6 hold the seven views whose tags the constructor clears.
        sViewsWithIds.put(R.id.preach_detail_audio_title, 7);
        sViewsWithIds.put(R.id.preach_detail_audio_content_container_play_audio, 8);
        sViewsWithIds.put(R.id.preach_detail_player_seek_bar, 9);
        sViewsWithIds.put(R.id.preach_detail_player_progress_time, 10);
        sViewsWithIds.put(R.id.preach_detail_player_end_time, 11);
        sViewsWithIds.put(R.id.preach_detail_audio_spacing_view, 12);
    }

    public final View.OnClickListener playClickListener;
    public final View.OnClickListener nextClickListener;
    public final View.OnClickListener previousClickListener;
    public final View.OnClickListener pauseClickListener;
    // Bits 1, 2 and 4 track the observed sources, 8 the view model, 16 a full rebind.
    public long mDirtyFlags;

    public PreachDetailAudioBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    public PreachDetailAudioBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local field slots, matching ids 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[1]
                , (MaterialCardView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (View) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[11]
                , (AppCompatImageView) bindings[6]
                , (AppCompatImageView) bindings[5]
                , (AppCompatImageView) bindings[3]
                , (ProgressBar) bindings[4]
                , (TextView) bindings[10]
                , (AppCompatImageView) bindings[2]
                , (SeekBar) bindings[9]
        );
        // -1 marks everything dirty during construction; invalidateAll at the end replaces it with
        // 16, the full-rebind bit.
        this.mDirtyFlags = -1;
        this.audioContentLayout.setTag(null);
        this.audioContainer.setTag(null);
        this.playButton.setTag(null);
        this.previousButton.setTag(null);
        this.nextButton.setTag(null);
        this.loadingProgressBar.setTag(null);
        this.pauseButton.setTag(null);
        setRootTag(root);
        // The number given with this binding as listener is the id handleCallback switches on: 1
        // calls pause, 2 forward, 3 rewind and 4 play.
        this.playClickListener = new ClickHandler(this, 4);
        this.nextClickListener = new ClickHandler(this, 2);
        this.previousClickListener = new ClickHandler(this, 3);
        this.pauseClickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 match the updateLiveDataRegistration calls for playing (pause),
        // loading and progress (play).
        switch (localFieldId) {
            case 0: {
                return onChangeIsPlayingLiveData((LiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeLoadingLiveData((LiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeProgressLiveData((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setViewModel(PreachDetailAudioViewModel p_viewModel) {
        // Bit 8 alone makes executeBindings re-read every source from the new view model and move
        // the three LiveData registrations to it. requestRebind schedules that pass instead of
        // running it here.
        this.viewModel = p_viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public final boolean onChangeIsPlayingLiveData(LiveData<Boolean> p_isPlayingLiveData, int p_fieldId) {
        // Field id 0 is the change a LiveData observer reports. Any other id leaves the flags
        // alone and returns false, so no rebind is requested.
        if (p_fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeProgressLiveData(LiveData<Boolean> p_progressLiveData, int p_fieldId) {
        // Sets bit 4, which executeBindings tests with mask 28 to refresh the play button.
        if (p_fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeLoadingLiveData(LiveData<Boolean> p_loadingLiveData, int p_fieldId) {
        // Sets bit 2, which executeBindings tests with mask 26 to refresh the loading bar.
        if (p_fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void handleCallback(int p_id, View v) {
        boolean _taskPojoInt4;
        switch (p_id) {
            case 1: {
                // The view model is read at click time, so a click before setViewModel, or after
                // it is set to null, does nothing.
                _taskPojoInt4 = false;
                PreachDetailAudioViewModel viewModelPojo = this.viewModel;
                _taskPojoInt4 = (viewModelPojo != (null));
                if (_taskPojoInt4) {
                    {
                        viewModelPojo.pause();
                    }
                }
                break;
            }
            case 2: {
                _taskPojoInt4 = false;
                PreachDetailAudioViewModel viewModelPojo = this.viewModel;
                _taskPojoInt4 = (viewModelPojo != (null));
                if (_taskPojoInt4) {
                    {
                        viewModelPojo.forward();
                    }
                }
                break;
            }
            case 3: {
                _taskPojoInt4 = false;
                PreachDetailAudioViewModel viewModelPojo = this.viewModel;
                _taskPojoInt4 = (viewModelPojo != (null));
                if (_taskPojoInt4) {
                    {
                        viewModelPojo.rewind();
                    }
                }
                break;
            }
            case 4: {
                _taskPojoInt4 = false;
                PreachDetailAudioViewModel viewModelPojo = this.viewModel;
                _taskPojoInt4 = (viewModelPojo != (null));
                if (_taskPojoInt4) {
                    {
                        viewModelPojo.play();
                    }
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step. A change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PreachDetailAudioViewModel viewModel = this.viewModel;
        boolean progressLiveDataPojo = false;
        boolean loadingLiveDataPojo = false;
        LiveData<Boolean> progressLiveData = null;
        PreachDetailAudioState state = null;
        boolean isVisible = false;
        boolean isPlayingLiveDataPojo = false;
        LiveData<Boolean> isPlayingLiveData = null;
        LiveData<Boolean> loadingLiveData = null;

        // Each mask is one source bit plus 8 and 16, so a new view model or a full rebind
        // refreshes everything. Example: only the loading LiveData changed, so dirtyFlags is 2. 2
        // & 25, 2 & 24 and 2 & 28 are all 0, while 2 & 26 is 2, so only showLoading is re-read and
        // only the progress bar is touched.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    isPlayingLiveData = viewModel.getShowPauseButton();
                }
                // This runs even when the view model is null, so slot 0 either follows the current
                // LiveData or drops its observer. safeUnbox turns a missing or null value into
                // false, which is then passed to setVisible for the pause button.
                updateLiveDataRegistration(0, isPlayingLiveData);
                isPlayingLiveDataPojo = ViewDataBinding.safeUnbox(isPlayingLiveData != null ? isPlayingLiveData.getValue() : null);
            }
            // The audio state comes from a plain getter and is not registered, so a later change
            // inside it appears only after setViewModel or invalidateAll. A null view model or
            // null state leaves isVisible false.
            if ((dirtyFlags & 24) != 0) {
                if (viewModel != null) {
                    state = viewModel.getAudioState();
                }
                if (state != null) {
                    isVisible = state.isVisible();
                }
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    loadingLiveData = viewModel.getShowLoading();
                }
                updateLiveDataRegistration(1, loadingLiveData);
                loadingLiveDataPojo = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    progressLiveData = viewModel.getShowPlayButton();
                }
                updateLiveDataRegistration(2, progressLiveData);
                progressLiveDataPojo = ViewDataBinding.safeUnbox(progressLiveData != null ? progressLiveData.getValue() : null);
            }
        }
        if ((dirtyFlags & 24) != 0) {
            BooleanBindingAdapter.setVisible(this.audioContentLayout, isVisible);
        }
        // Listeners are attached only on a full rebind. They are final fields that read the view
        // model when clicked, so a new view model needs no reattachment.
        if ((dirtyFlags & 16) != 0) {
            this.playButton.setOnClickListener(this.playClickListener);
            this.previousButton.setOnClickListener(this.previousClickListener);
            this.nextButton.setOnClickListener(this.nextClickListener);
            this.pauseButton.setOnClickListener(this.pauseClickListener);
        }
        if ((dirtyFlags & 28) != 0) {
            // Play follows the view model's showPlayButton (slot 2), the progress bar its
            // showLoading and pause its showPauseButton; previous and next always show. Each block
            // runs only when its own source, the view model or a full rebind is flagged.
            BooleanBindingAdapter.setVisible(this.playButton, progressLiveDataPojo);
        }
        if ((dirtyFlags & 26) != 0) {
            BooleanBindingAdapter.setVisible(this.loadingProgressBar, loadingLiveDataPojo);
        }
        if ((dirtyFlags & 25) != 0) {
            BooleanBindingAdapter.setVisible(this.pauseButton, isPlayingLiveDataPojo);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 replaces any pending bits instead of ORing them in. Nothing is lost, because
            // every mask in executeBindings includes 16.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }
}
