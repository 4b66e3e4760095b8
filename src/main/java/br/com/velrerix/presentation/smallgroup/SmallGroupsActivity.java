/*
 * Lets the user join and leave small groups, shown in three tag lists: approved memberships,
 * pending memberships and available groups. On create, after a successful login and on each retry,
 * LoadGroupsTask fetches the user's memberships and then all groups off the main thread, builds a
 * map keyed by status and hands it to bindGroups through LoadGroupsCallback. Tapping an available
 * tag sends an associate request and, from the server's answer, moves the tag to the approved or
 * pending list. Tapping a pending tag, or confirming removal of an approved one, sends a
 * disassociate request and moves the tag back to available. Without a stored user, both actions
 * open a login dialog instead, and its result reloads everything.
 */
package br.com.velrerix.presentation.smallgroup;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.ApiClient;

import br.com.velrerix.data.network.service.VelreRixApi;
import br.com.velrerix.data.network.util.CallUtils;
import br.com.velrerix.models.BaseListResponse;
import br.com.velrerix.models.BasicUserPerson;
import br.com.velrerix.models.smallgroup.AssociateSmallGroupRequest;
import br.com.velrerix.domain.model.smallgroup.SmallGroup;
import br.com.velrerix.models.smallgroup.SmallGroupMembership;
import br.com.velrerix.models.smallgroup.SmallGroupTag;
import br.com.velrerix.presentation.base.activity.BaseOldActivity;
import br.com.velrerix.presentation.base.components.TagGroupView;
import br.com.velrerix.vndvivendonovodeus.R;

import callback.ApiCallback;

import com.google.android.material.snackbar.Snackbar;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

import retrofit2.Call;
import retrofit2.Response;

import app.ui.AlertDialogFactory;
import app.ui.SnackbarHelper2;

import app.util.AnalyticsTracker;
import app.util.AppPreferences;

public class SmallGroupsActivity extends BaseOldActivity {
    /**
     * Passed to the login dialog and checked in onActivityResult, so only that result triggers a
     * reload.
     */
    private static final int REQUEST_CODE_LOGIN = 1950;

    /**
     * Anchor for the retry snackbars; the load error callbacks check it for null before use.
     */
    public View rootView;

    public LinearLayout loadingContainer;
    public LinearLayout mainContent;

    public TagGroupView approvedGroupsView;
    public TagGroupView pendingGroupsView;
    public TagGroupView availableGroupsView;

    public TextView approvedEmptyView;
    public TextView pendingEmptyView;
    public TextView availableEmptyView;

    /**
     * The latest associate and disassociate requests, kept so onDestroy can cancel them.
     */
    public Call associateCall;
    public Call disassociateCall;

    /**
     * The running load; onPostExecute and onDestroy set it back to null.
     */
    public LoadGroupsTask loadTask;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, SmallGroupsActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_groups;
    }

    @Override
    public String getToolbarTitle() {
        // An EXTRA_TITLE in the launching intent overrides the default title string.
        if (getIntent().hasExtra("EXTRA_TITLE")) {
            return getIntent().getStringExtra("EXTRA_TITLE");
        }
        return getString(R.string.option_group);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled login, or any other result code, leaves the lists as they are.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            loadGroups();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews has to run before loadGroups, because loadGroups first calls showLoading,
        // which uses the bound containers.
        bindViews();
        setupToolbar();
        loadGroups();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // An AsyncTask cancelled here does not get onPostExecute, so the callbacks never touch
        // this destroyed screen.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        // Either call may still be null if that action was never used on this screen.
        CallUtils.cancel(associateCall, disassociateCall);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Logged on every resume, so coming back from another screen counts as another view.
        trackScreenView();
    }

    public final void trackScreenView() {
        AnalyticsTracker tracker = new AnalyticsTracker();
        tracker.putString("screen_name", "small_groups_home");
        tracker.logEvent(this, "screen_view");
    }

    /**
     * Each call, including every retry from a snackbar, starts a new task and stores it in
     * loadTask.
     */
    public final void loadGroups() {
        showLoading();

        loadTask = new LoadGroupsTask(new LoadGroupsCallback() {
            @Override
            public void onLoaded(Map groups) {
                // The map comes from doInBackground, with Status keys and lists of SmallGroupTag,
                // which is the type bindGroups expects.
                bindGroups(groups);
            }

            @Override
            public void onError() {
                // Both error paths show the content area again, with whatever lists it already
                // holds, plus an indefinite snackbar whose action calls loadGroups.
                showContent();

                if (rootView != null) {
                    Snackbar.make(rootView, R.string.small_groups_retrieving_my_groups_error, Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.label_try_again), v -> loadGroups())
                            .show();
                }
            }

            @Override
            public void onNetworkError() {
                // Reached when the task recorded errorType 0, meaning host lookup failed.
                showContent();

                if (rootView != null) {
                    Snackbar.make(rootView, R.string.error_internet_unavailable, Snackbar.LENGTH_INDEFINITE)
                            .setAction(getString(R.string.label_try_again), v -> loadGroups())
                            .show();
                }
            }
        });
        loadTask.execute();
    }

    public final void bindViews() {
        rootView = findViewById(R.id.small_groups_view_root);

        loadingContainer = findViewById(R.id.view_container_load);
        mainContent = findViewById(R.id.small_groups_view_main_content);

        availableGroupsView = findViewById(R.id.small_groups_tgv_available_groups);
        approvedGroupsView = findViewById(R.id.small_groups_tgv_approved_groups);
        pendingGroupsView = findViewById(R.id.small_groups_tgv_pending_groups);

        availableEmptyView = findViewById(R.id.small_groups_txt_available_groups_empty);
        approvedEmptyView = findViewById(R.id.small_groups_txt_approved_groups_empty);
        pendingEmptyView = findViewById(R.id.small_groups_txt_pending_groups_empty);
    }

    /**
     * showContent and showLoading show exactly one of the main content and the loading container.
     */
    public void showContent() {
        mainContent.setVisibility(View.VISIBLE);
        loadingContainer.setVisibility(View.GONE);
    }

    public void showLoading() {
        loadingContainer.setVisibility(View.VISIBLE);
        mainContent.setVisibility(View.GONE);
    }

    /**
     * Shows either the tag list or its empty message, never both; the same pattern is repeated for
     * pending and approved.
     */
    private void setAvailableEmptyVisible(boolean visible) {
        if (visible) {
            availableGroupsView.setVisibility(View.GONE);
            availableEmptyView.setVisibility(View.VISIBLE);
        } else {
            availableGroupsView.setVisibility(View.VISIBLE);
            availableEmptyView.setVisibility(View.GONE);
        }
    }

    private void setPendingEmptyVisible(boolean visible) {
        if (visible) {
            pendingGroupsView.setVisibility(View.GONE);
            pendingEmptyView.setVisibility(View.VISIBLE);
        } else {
            pendingGroupsView.setVisibility(View.VISIBLE);
            pendingEmptyView.setVisibility(View.GONE);
        }
    }

    private void setApprovedEmptyVisible(boolean visible) {
        if (visible) {
            approvedGroupsView.setVisibility(View.GONE);
            approvedEmptyView.setVisibility(View.VISIBLE);
        } else {
            approvedGroupsView.setVisibility(View.VISIBLE);
            approvedEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each view gets its empty listener before its tags, so the listener is in place when the tags
     * are set.
     */
    public final void bindGroups(Map<SmallGroupTag.Status, List<SmallGroupTag>> tags) {
        approvedGroupsView.setOnEmptyTagListener(empty -> setApprovedEmptyVisible(empty));
        approvedGroupsView.setSmallGroupTags(tags.get(SmallGroupTag.Status.APPROVED));
        approvedGroupsView.setOnTagClicked((tag, position) -> confirmRemoveGroup(tag, position));

        pendingGroupsView.setOnEmptyTagListener(empty -> setPendingEmptyVisible(empty));
        pendingGroupsView.setSmallGroupTags(tags.get(SmallGroupTag.Status.PENDING));
        pendingGroupsView.setOnTagClicked((tag, position) -> onPendingTagClicked(tag, position));

        availableGroupsView.setOnEmptyTagListener(empty -> setAvailableEmptyVisible(empty));
        // The UNKNOWN list holds groups the user has no membership in, so they are shown as
        // available to join.
        availableGroupsView.setSmallGroupTags(tags.get(SmallGroupTag.Status.UNKNOWN));
        availableGroupsView.setOnTagClicked((tag, position) -> onAvailableTagClicked(tag, position));

        showContent();

        // The showcase runs at most twice over all visits: a stored count of 0 becomes 1 and it
        // shows, 1 becomes 2 and it shows, and at 2 it is skipped.
        if (!availableGroupsView.isEmpty()) {
            // check how many times showcase was shown
            int showcaseCount = AppPreferences.getInstance().getInt("SHOWCASE_SMALL_GROUPS_DESCRIPTION", 0);

            // if was shown less than 2 times, show it again
            if (showcaseCount < 2) {
                AppPreferences.getInstance().setInt("SHOWCASE_SMALL_GROUPS_DESCRIPTION", ++showcaseCount);
                availableGroupsView.showShowcase(this);
            }
        }
    }

    private void onAvailableTagClicked(SmallGroupTag tag, int position) {
        associateGroup(tag, position);
    }

    public final void associateGroup(SmallGroupTag tag, int position) {
        // The user is read from preferences on each tap, so a login completed in between is picked
        // up.
        BasicUserPerson user = AppPreferences.getInstance().getUser();

        if (user == null) {
            AlertDialogFactory.createLoginDialog(this, REQUEST_CODE_LOGIN).show();
        } else {
            showLoading(getString(R.string.small_groups_msg_adding_group));

            // Disabled while the request runs; it is re-enabled on any failure and removed on
            // success.
            availableGroupsView.disableTag(position);

            // The request pairs the user's resource URI with the group's resource URI.
            AssociateSmallGroupRequest request = new AssociateSmallGroupRequest(user.getResourceUri(), tag.getResourceUri());

            associateCall = ApiClient.createService(VelreRixApi.class).associateSmallGroup(request);
            associateCall.enqueue(new ApiCallback(new ApiCallback.Listener() {
                @Override
                public void onResponse(Call call, Response response) {
                    hideLoading();

                    SmallGroupMembership membership = (SmallGroupMembership) response.body();

                    if (response.isSuccessful() && membership != null) {
                        // The new tag keeps the membership id from the response; disassociateGroup
                        // later needs that id to remove the membership.
                        SmallGroupTag.Status status = membership.isApproved() ? SmallGroupTag.Status.APPROVED : SmallGroupTag.Status.PENDING;
                        SmallGroupTag newTag = new SmallGroupTag(tag.getId(), tag.getName(), tag.getDescription(), status, tag.getResourceUri(), membership.getId());

                        // Removed by the tag object captured at click time, not by position.
                        availableGroupsView.removeTag(tag);
                        if (SmallGroupTag.Status.APPROVED == status) {
                            approvedGroupsView.addTag(newTag);
                        } else {
                            pendingGroupsView.addTag(newTag);
                        }
                    } else {
                        // A non-success status or an empty body counts as failure: the tag stays
                        // available and becomes tappable again.
                        SnackbarHelper2.show(SmallGroupsActivity.this, R.string.small_groups_msg_associate_group_error);
                        availableGroupsView.enableTag(position);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    hideLoading();
                    availableGroupsView.enableTag(position);
                    SnackbarHelper2.show(SmallGroupsActivity.this, R.string.small_groups_msg_associate_group_error);
                }
            }, this));
        }
    }

    /**
     * Pending memberships are removed on a single tap; approved ones go through confirmRemoveGroup
     * first.
     */
    private void onPendingTagClicked(SmallGroupTag tag, int position) {
        disassociateGroup(tag, position);
    }

    /**
     * "No" only dismisses the dialog; "Yes" dismisses it and then removes the membership.
     */
    private void confirmRemoveGroup(SmallGroupTag tag, int position) {
        AlertDialogFactory.create(this,
                getString(R.string.label_confirm),
                getString(R.string.small_groups_msg_approved_groups_confirm_delete),
                (dialog, which) -> dialog.dismiss(),
                getString(R.string.label_no),
                (dialog, which) -> {
                    dialog.dismiss();
                    disassociateGroup(tag, position);
                },
                getString(R.string.label_yes)
        ).show();
    }

    public final void disassociateGroup(SmallGroupTag tag, int position) {
        BasicUserPerson user = AppPreferences.getInstance().getUser();
        if (user == null) {
            AlertDialogFactory.createLoginDialog(this, REQUEST_CODE_LOGIN).show();
        } else {
            showLoading(getString(R.string.small_groups_msg_removing_group));

            // Uses the membership id, which tags get from doInBackground or from a successful
            // associate.
            disassociateCall = ApiClient.createService(VelreRixApi.class).disassociateSmallGroup(tag.getMembershipId());
            disassociateCall.enqueue(new ApiCallback(new ApiCallback.Listener() {
                @Override
                public void onResponse(Call call, Response response) {
                    hideLoading();

                    if (response.isSuccessful()) {
                        // The rebuilt tag has UNKNOWN status and no membership id, matching how
                        // available tags are built during a load.
                        SmallGroupTag newTag = new SmallGroupTag(tag.getId(), tag.getName(), tag.getDescription(), SmallGroupTag.Status.UNKNOWN, tag.getResourceUri());

                        // Any status other than APPROVED is treated as pending when choosing the
                        // list to update.
                        if (tag.getStatus() == SmallGroupTag.Status.APPROVED) {
                            approvedGroupsView.removeTag(tag);
                        } else {
                            pendingGroupsView.removeTag(tag);
                        }

                        availableGroupsView.addTag(newTag);
                    } else {
                        if (tag.getStatus() == SmallGroupTag.Status.APPROVED) {
                            approvedGroupsView.enableTag(position);
                        } else {
                            pendingGroupsView.enableTag(position);
                        }
                        SnackbarHelper2.show(SmallGroupsActivity.this, R.string.small_groups_msg_disassociate_group_error);
                    }
                }

                @Override
                public void onFailure(Call call, Throwable throwable) {
                    hideLoading();

                    if (tag.getStatus() == SmallGroupTag.Status.APPROVED) {
                        approvedGroupsView.enableTag(position);
                    } else {
                        pendingGroupsView.enableTag(position);
                    }
                    SnackbarHelper2.show(SmallGroupsActivity.this, R.string.small_groups_msg_disassociate_group_error);
                }
            }, this));
        }
    }

    /**
     * For a completed load, exactly one of these runs on the main thread, unless the activity is
     * finishing or destroyed.
     */
    public interface LoadGroupsCallback {
        void onLoaded(Map groups);
        void onError();
        void onNetworkError();
    }

    public class LoadGroupsTask extends AsyncTask<Void, Void, Map> {
        public final LoadGroupsCallback callback;

        /**
         * Written in doInBackground and read in onPostExecute; AsyncTask makes fields set in the
         * background visible to onPostExecute.
         */
        public boolean failed = false;
        // 0 = no connection, 1 = request failed
        public int errorType;

        public LoadGroupsTask(LoadGroupsCallback callback) {
            this.callback = callback;
        }

        /**
         * Makes two blocking calls in order and stops at the first failure. UnknownHostException
         * sets errorType 0, and any other exception, a non-success status or an empty body sets 1;
         * the task then returns null.
         */
        @Override
        public Map doInBackground(Void... params) {
            VelreRixApi service = ApiClient.createService(VelreRixApi.class);
            Response<BaseListResponse<SmallGroupMembership>> groupsResponse;
            Response<BaseListResponse<SmallGroup>> tagsResponse;

            try {
                groupsResponse = service.getMySmallGroups().execute();

                if (!groupsResponse.isSuccessful() || groupsResponse.body() == null) {
                    errorType = 1;
                    failed = true;
                    return null;
                }
            } catch (UnknownHostException e) {
                failed = true;
                errorType = 0;
                return null;
            } catch (Exception e) {
                failed = true;
                errorType = 1;
                return null;
            }

            try {
                tagsResponse = service.getAvailableSmallGroups().execute();

                if (!tagsResponse.isSuccessful() || tagsResponse.body() == null) {
                    errorType = 1;
                    failed = true;
                    return null;
                }
            } catch (UnknownHostException e) {
                failed = true;
                errorType = 0;
                return null;
            } catch (Exception e) {
                failed = true;
                errorType = 1;
                return null;
            }

            // Both bodies are non-null here, because every null case returned above.
            List<SmallGroupMembership> memberships = groupsResponse.body().getObjects();
            List<SmallGroup> tags = tagsResponse.body().getObjects();

            List<SmallGroupTag> unknownTags = new ArrayList<>();
            // When no groups come back, the available list stays empty and the membership ids are
            // never collected.
            if (!tags.isEmpty()) {
                // Example: memberships for groups 4 and 9 and available groups 4, 7 and 9 leave
                // only group 7 as available. ArrayUtils.contains compares with equals, so the
                // boxed Long ids match by value.
                Long[] memberGroupIds = new Long[memberships.size()];
                for (int i = 0; i < memberships.size(); i++) {
                    memberGroupIds[i] = memberships.get(i).getSmallGroup().getId();
                }

                for (SmallGroup group : tags) {
                    if (!ArrayUtils.contains(memberGroupIds, group.getId())) {
                        unknownTags.add(new SmallGroupTag(group.getId(), group.getName(), group.getDescription(), SmallGroupTag.Status.UNKNOWN, group.getResourceUri()));
                    }
                }
            }

            // All three keys are inserted before the loop, so mapTags.get(status) there never
            // returns null; the insertion order is UNKNOWN, APPROVED, PENDING.
            Map<SmallGroupTag.Status, List<SmallGroupTag>> mapTags = new LinkedHashMap<>(3);
            mapTags.put(SmallGroupTag.Status.UNKNOWN, unknownTags);
            mapTags.put(SmallGroupTag.Status.APPROVED, new ArrayList<SmallGroupTag>());
            mapTags.put(SmallGroupTag.Status.PENDING, new ArrayList<SmallGroupTag>());

            for (SmallGroupMembership membership : memberships) {
                // Each membership goes to the approved or pending list by its approval flag and
                // keeps its membership id for later removal.
                SmallGroupTag.Status status = membership.isApproved() ? SmallGroupTag.Status.APPROVED : SmallGroupTag.Status.PENDING;
                List<SmallGroupTag> currentTags = mapTags.get(status);
                currentTags.add(new SmallGroupTag(membership.getSmallGroup().getId(), membership.getSmallGroup().getName(), membership.getSmallGroup().getDescription(), status, membership.getSmallGroup().getResourceUri(), membership.getId()));
                mapTags.put(status, currentTags);
            }

            return mapTags;
        }

        @Override
        public void onPostExecute(Map map) {
            super.onPostExecute(map);

            // When the base activity reports it is finishing or destroyed, this returns without
            // any callback and leaves loadTask set.
            if (isFinishingOrDestroyed()) {
                return;
            }

            if (failed) {
                // Only errorType 0, failed host lookup, gets the internet-unavailable message;
                // every other failure gets the generic error.
                if (errorType == 0) {
                    callback.onNetworkError();
                } else {
                    callback.onError();
                }
            } else {
                callback.onLoaded(map);
            }

            loadTask = null;
        }
    }
}
