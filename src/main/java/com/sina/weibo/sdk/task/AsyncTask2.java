/*
 * Runs doInBackground on whichever thread runs the public future, then hands its result to
 * onPostExecute on the main thread. The worker callable sets the thread priority and computes the
 * result. The future's done hook wraps that result with its task in an AsyncResult and posts it to
 * a main-looper handler. The handler calls onPostExecute and then marks status FINISHED. Nothing
 * in this class runs future, so work starts only when something else runs it.
 */
package com.sina.weibo.sdk.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class AsyncTask2<Params, Progress, Result> {
    
    /**
     * Starts at PENDING and becomes FINISHED only after onPostExecute returns on the main thread;
     * volatile so other threads see that change.
     */
    volatile int status = Status.PENDING;
    Params[] params;
    /**
     * Passed to Process.setThreadPriority by the worker before doInBackground runs.
     */
    int threadPriority = 5;
    
    /**
     * Bound to the main looper, so onPostExecute runs on the main thread whichever thread
     * completed the future.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        public final void handleMessage(Message message) {
            @SuppressWarnings("unchecked")
            AsyncResult<Void> result = (AsyncResult<Void>) message.obj;
            switch (message.what) {
                case 1:
                    // data[0] is the single value passed through the AsyncResult varargs
                    // constructor; a null result still arrives here as data[0] == null, because
                    // the wrapper itself is non-null.
                    result.task.onPostExecute(result.data[0]);
                    result.task.status = Status.FINISHED;
                    message.obj = null;
                    break;
            }
        };
    };

    final WorkerCallable<Params, Result> worker = new WorkerCallable<Params, Result>() {
        public final Result call() {
            Process.setThreadPriority(threadPriority);
            return doInBackground();
        }
    };

    public final FutureTask<Result> future = new FutureTask<Result>(worker) {
        protected final void done() {
            Message message = Message.obtain();
            message.what = 1;
            try {
                // get() does not block because done() runs after completion. On cancellation get()
                // throws CancellationException, which is not caught here, so no message is sent
                // and onPostExecute is skipped.
                message.obj = new AsyncResult<Result>(AsyncTask2.this, get());
            } catch (InterruptedException e) {
                // Leaves message.obj null, so nothing is posted.
                e.printStackTrace();
            } catch (ExecutionException e) {
                throw new RuntimeException(
                        "An error occured while executing doInBackground()",
                        e.getCause());
            } finally {
                // Runs before the RuntimeException propagates; the message is sent only when a
                // result was set.
                if (message.obj != null) {
                    handler.sendMessage(message);
                }
            }
        }
    };
    
    /**
     * Copies priority from the callable at construction so subclasses can order futures in
     * compareTo.
     */
    abstract class TaskFuture extends FutureTask<Result> implements Comparable<Object>{
        int priority;
        public TaskFuture(WorkerCallable callable) {
            super(callable);
            priority = callable.priority;
        }
        
    }

    static abstract class WorkerCallable<Params, Result> implements
            Callable<Result> {
        int priority = Process.THREAD_PRIORITY_BACKGROUND;
        Params[] params;
    }

    @SuppressWarnings("unchecked")
    static final class AsyncResult<Data> {
        final AsyncTask2 task;
        final Data[] data;

        AsyncResult(AsyncTask2 task, Data... data) {
            this.task = task;
            this.data = data;
        }
    }

    protected abstract Result doInBackground();

    protected void onPostExecute(Result result) {

    }

    public static final class Status {
        public static final int PENDING = 1;
        public static final int RUNNING = 2;
        public static final int FINISHED = 3;
        private static final int[] allValues;
        static {
            allValues = new int[] { PENDING, RUNNING, FINISHED };
        }

        public static int[] values() {
            // Returns a copy so callers cannot change the shared array.
            return allValues.clone();
        }

        protected Status() {
        }
    }
}
