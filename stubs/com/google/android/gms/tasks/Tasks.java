// Stand-in for Google Play services tasks (com.google.android.gms.tasks.Tasks), not the real
// library: completed tasks only.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Done<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        return new Done<>(null, e);
    }

    private static final class Done<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        Done(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override public boolean isComplete() { return true; }
        @Override public boolean isCanceled() { return false; }
        @Override public boolean isSuccessful() { return exception == null; }
        @Override public Exception getException() { return exception; }

        @Override
        public TResult getResult() {
            if (exception != null) throw new RuntimeExecutionException(exception);
            return result;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            // Called before this method returns, on the caller's thread; Play services posts
            // listeners to the main thread.
            if (exception == null) listener.onSuccess(result);
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            if (exception != null) listener.onFailure(exception);
            return this;
        }

        @Override
        public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
            listener.onComplete(this);
            return this;
        }
    }
}
