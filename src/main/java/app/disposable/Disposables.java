package app.disposable;

import app.reactive.functions.RunnableAction;

import app.reactive.disposables.EmptyDisposable;

import app.reactive.helpers.EmptyRunnable;

import app.reactive.helpers.ObjectHelper;

/**
 * Utility methods to create and work with Disposables.
 */
public final class Disposables {

 /**
  * Returns the shared empty Disposable instance.
  */
 public static Disposable empty() {
  return EmptyDisposable.INSTANCE;
 }

 /**
  * Constructs a Disposable instance from the empty Runnable instance.
  */
 public static Disposable fromEmptyRunnable() {
  // Wraps the shared no-op runnable, so disposing only changes the disposed state.
  return fromRunnable(EmptyRunnable.INSTANCE);
 }

 /**
  * Constructs a Disposable instance from the provided Action instance.
  *
  * @param action the Action instance to wrap, not null
  * @return the new Disposable instance
  */
 public static Disposable fromAction(RunnableAction action) {
  // Null is rejected here so the failure points at the caller, not at dispose time.
  ObjectHelper.requireNonNull(action, "run is null");
  return new ActionDisposable(action);
 }

 /**
  * Constructs a Disposable instance from the provided Runnable instance.
  *
  * @param runnable the Runnable instance to wrap, not null
  * @return the new Disposable instance
  */
 public static Disposable fromRunnable(Runnable runnable) {
  ObjectHelper.requireNonNull(runnable, "run is null");
  // Each call returns a new instance; only empty() returns a shared one.
  return new RunnableDisposable(runnable);
 }

}
