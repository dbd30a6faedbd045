// Stand-in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which
// cannot be had here: a task that is already complete, with only the members the app calls.
package com.google.android.gms.tasks;

public class Task<TResult> {
  private final TResult result;
  private final Exception exception;

  Task(TResult result, Exception exception) {
    this.result = result;
    this.exception = exception;
  }

  public boolean isComplete() { return true; }

  public boolean isSuccessful() { return exception == null; }

  public boolean isCanceled() { return false; }

  public TResult getResult() {
    if (exception != null) {
      throw new RuntimeException(exception);
    }
    return result;
  }

  public Exception getException() { return exception; }
}
