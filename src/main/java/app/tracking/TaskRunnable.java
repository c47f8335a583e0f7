/*
 * Dispatches on its type code to one of several jobs: recording a tracked state on a Tracker and
 * queuing a client task, pushing a data tile to an SDM location algorithm, or waiting until a
 * scheduled time before running a wrapped Runnable. The owner, time and payload fields mean
 * different things per type, so each constructor must set a matching combination.
 */
package app.tracking;

import android.util.Log;

import com.huawei.riemann.location.SdmLocationAlgoWrapper;

import effects.ListEffects;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import scheduling.SchedulerWorker;
import sdm.SdmLocator;
import tasks.ClientTask;
import timing.TimedWorker;
import app.ui.util.AppUtils;

public final class TaskRunnable implements Runnable {
   // 0: tracker update, 1: SDM tile update, 2 and above: delayed run of the payload
   public final int type;
   /**
    * A Tracker, SdmLocator, TimedWorker or SchedulerWorker, depending on type.
    */
   public final Object owner;
   /**
    * A timestamp for types 0 and 1, and the absolute target time in milliseconds for delayed runs.
    */
   public final long time;
   public final Object payload;

   public TaskRunnable(Tracker tracker, TrackedState state, long timeMillis) {
      this.type = 0;
      this.payload = state;
      this.time = timeMillis;
      this.owner = tracker;
   }

   public TaskRunnable(SdmLocator locator, long timeMillis, byte[] data) {
      this.type = 1;
      this.owner = locator;
      this.time = timeMillis;
      this.payload = data;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0: {
            Tracker tracker = (Tracker) this.owner;
            tracker.record((TrackedState)this.payload, false, this.time);
            // Clears the tracker's pending state once it has been recorded.
            tracker.current = null;
            MeasurementService measurementService = (MeasurementService) tracker.service;
            ServiceClient serviceClient = measurementService.getServiceClient();
            // The client checks its thread and its initialization before the task is submitted.
            serviceClient.verifyThread();
            serviceClient.verifyInitialized();
            serviceClient.submit(new ClientTask(serviceClient, null));
            return;
         }
         case 1: {
            Log.d("SdmLocationManager", "TileUpdateRunnable run");
            SdmLocator locator = (SdmLocator)this.owner;
            SdmLocationAlgoWrapper wrapper = locator.algoWrapper;
            // The tile is applied only when the wrapper exists and its a field is true. Otherwise
            // the data is dropped with an error log.
            if (wrapper != null && wrapper.a) {
               byte[] data = (byte[])this.payload;
               wrapper.sdmUpdateTileById(this.time, data);
            } else {
               Log.e("SdmLocationManager", "wp is null");
            }
            break;
         }
         case 2: {
            TimedWorker worker = (TimedWorker)this.owner;
            Objects.requireNonNull(worker);
            // Converting milliseconds to milliseconds leaves the wall-clock time unchanged.
            long conv = TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
            long millis = this.time;
            // wait until the scheduled time is reached
            if (millis > conv) {
               try {
                  // With a target of 1500 and a current time of 1000, this sleeps 500 ms. A target
                  // already in the past runs at once.
                  Thread.sleep(millis - conv);
               } catch (InterruptedException e) {
                  // Restores the interrupt flag for callers and skips the payload entirely.
                  Thread.currentThread().interrupt();
                  ListEffects.onError(e);
                  return;
               }
            }

            ((Runnable)this.payload).run();
            return;
         }
         default: {
            SchedulerWorker worker = (SchedulerWorker)this.owner;
            Objects.requireNonNull(worker);
            // Unlike type 2, the current time comes from the worker's own clock.
            long conv = worker.now(TimeUnit.MILLISECONDS);
            long millis = this.time;
            // wait until the scheduled time is reached
            if (millis > conv) {
               try {
                  Thread.sleep(millis - conv);
               } catch (InterruptedException e) {
                  Thread.currentThread().interrupt();
                  // Interruption is reported through AppUtils, and the payload is not run.
                  AppUtils.reportUndeliverableError(e);
                  return;
               }
            }

            ((Runnable)this.payload).run();
         }
      }
   }
}
