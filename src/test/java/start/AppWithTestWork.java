package start;

import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import br.com.velrerix.VelreRixApp;

/**
 * The app's own start (VelreRixApp.onCreate) with WorkManager's test set-up put in place first,
 * so the work the start schedules is the work WorkManager's test driver runs. Every test's
 * application (robolectric.properties): WorkManager's own instance is static, so it would outlive
 * its test and go on using its database, on its own threads, in a folder Robolectric deletes.
 */
public class AppWithTestWork extends VelreRixApp {

    @Override
    public void onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        super.onCreate();
    }
}
