/*
 * Runs FeelingReminderWorker in two ways: through WorkManager's TestDriver on the work the app
 * schedules at start, and directly through TestListenableWorkerBuilder with a chosen reminder
 * type. Notifications are read from Robolectric's shadow NotificationManager under id 1005. The
 * tapped notification's PendingIntent is opened as an activity to check that the main feeling
 * dialog appears. The second test installs a synchronous test WorkManager, so tearDown clears
 * WorkManagerImpl's delegate to keep that instance out of later tests.
 */
package br.com.velrerix.presentation.feeling.work_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.TestListenableWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import br.com.velrerix.data.data_sources.feeling.FeelingLocalSource;
import app.util.AppPreferences;
import br.com.velrerix.presentation.feeling.pages.main.FeelingDialogFragment;
import br.com.velrerix.presentation.settings.FromLauncher;
import br.com.velrerix.vndvivendonovodeus.R;
import standin.AppServerStandIn;
import start.AppDriver;

import java.time.LocalDateTime;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily reminder the app's start schedules (the member opened the app from the
 * launcher) runs (WorkManager's test driver) and posts the feeling notification, whose tap opens the home with the feeling dialog; a member who
 * told a feeling in the last day gets none; the weekly one comes only after a week without one.
 */
@RunWith(RobolectricTestRunner.class)
public class FeelingReminderWorkerTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private AppServerStandIn standIn;
    private AppPreferences preferences;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        standIn = AppServerStandIn.shared();
        preferences = AppDriver.freshStart();
        notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        preferences.clearSession();
        // Drops the WorkManager set up during the test, so the next test's start builds its own.
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void theDailyReminderPostsTheNotificationWhoseTapOpensTheFeelingDialog() throws Exception {
        // The member opens the app from the launcher; the reminder is the one the app's start scheduled.
        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Opening the home from the launcher is what schedules the daily work looked up below.
        FromLauncher.home();
        WorkManager work = WorkManager.getInstance(context);
        ServiceInfo jobs = context.getPackageManager().getServiceInfo(new ComponentName(context, SystemJobService.class), 0);
        // Android requires the job service to be protected by this permission; without it the job
        // scheduler would not bind to it to run the work.
        assertEquals("the job scheduler may run the work", "android.permission.BIND_JOB_SERVICE", jobs.permission);
        UUID id = work.getWorkInfosForUniqueWork(FeelingWorkManager.WORK_NAME).get().get(0).getId();
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        // setInitialDelayMet makes the reminder run now instead of after its delay; afterwards the
        // work is back to ENQUEUED for its next run.
        driver.setInitialDelayMet(id);

        Notification posted = shadowOf(notifications).getNotification(1005);
        assertNotNull("the reminder was posted", posted);
        assertEquals(context.getString(R.string.feeling_notification_description),
                posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfoById(id).get().getState());

        // An immutable PendingIntent carries an explicit mutability flag, which these versions
        // require when it is created.
        assertTrue("Android 12 and later refuse a PendingIntent with no mutability flag", shadowOf(posted.contentIntent).isImmutable());
        // getSavedIntent gives the Intent the PendingIntent wraps, and opening it does what the
        // tap would.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        FragmentActivity home = (FragmentActivity) AppDriver.open(tap);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("main_dialog_tag"));
        assertEquals(FeelingDialogFragment.class,
                home.getSupportFragmentManager().findFragmentByTag("main_dialog_tag").getClass());
    }

    @Test
    public void remindersFollowTheLastFeelingAndTheWeeksCount() throws Exception {
        // Installs a test WorkManager whose executor runs tasks on the calling thread, before any
        // worker is built.
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // Signed out: nothing.
        assertEquals(ListenableWorker.Result.success(), run(FeelingReminderWorker.TYPE_COMMON));
        assertNull(shadowOf(notifications).getNotification(1005));

        AppDriver.signIn("maria@vivendonovodeus.example", "senha123");
        // Records a feeling time of now on the device, which both reminder types check below.
        new FeelingLocalSource().recordNew(LocalDateTime.now());   // a feeling told just now
        run(FeelingReminderWorker.TYPE_COMMON);
        assertNull("told today: no daily reminder", shadowOf(notifications).getNotification(1005));
        run(FeelingReminderWorker.TYPE_REMEMBER);
        assertNull("told this week: no weekly reminder", shadowOf(notifications).getNotification(1005));

        // The week's count started again: a week without a feeling brings the weekly reminder.
        run(FeelingReminderWorker.TYPE_REMEMBER);
        // Only the weekly type uses the remember text, so the string tells this notification apart
        // from the daily one.
        assertEquals(context.getString(R.string.feeling_notification_description_remember),
                shadowOf(notifications).getNotification(1005).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    private ListenableWorker.Result run(String type) throws Exception {
        // Builds a new worker outside WorkManager for each call, passes the type as input data
        // under KEY_TYPE, and blocks on its result future.
        return TestListenableWorkerBuilder.from(context, FeelingReminderWorker.class)
                .setInputData(new androidx.work.Data.Builder().putString(FeelingReminderWorker.KEY_TYPE, type).build())
                .build().startWork().get();
    }
}
