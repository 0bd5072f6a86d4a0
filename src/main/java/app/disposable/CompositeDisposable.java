/*
 * Holds a set of Disposables and disposes them together. A volatile disposed flag gives a
 * lock-free fast path, and every change to the set is rechecked under the object's lock; the set
 * is created on first add. Items are disposed outside the lock after the set is detached, so their
 * dispose code does not run while the lock is held.
 */
package app.disposable;

import app.reactive.exceptions.CompositeException;

import app.reactive.exceptions.ErrorReporter;

import app.reactive.disposables.DisposableContainer;

import app.reactive.helpers.ObjectHelper;

import app.reactive.util.DisposableSet;

import app.reactive.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {


 DisposableSet<Disposable> disposables;

 volatile boolean disposed;

 @Override
 public boolean add(Disposable disposable) {
  ObjectHelper.requireNonNull(disposable, "d is null");
  if (!disposed) {
   synchronized (this) {
    if (!disposed) {
     DisposableSet<Disposable> ds = disposables;
     if (ds == null) {
      ds = new DisposableSet<Disposable>();
      disposables = ds;
     }
     ds.add(disposable);
     return true;
    }
   }
  }
  // Reached only when the container is already disposed: the item is disposed at once and false is
  // returned.
  disposable.dispose();
  return false;
 }

 @Override
 public boolean remove(Disposable disposable) {
  ObjectHelper.requireNonNull(disposable, "Disposable item is null");
  if (disposed) {
   return false;
  }
  synchronized (this) {
   if (disposed) {
    return false;
   }

   DisposableSet<Disposable> set = disposables;
   // remove never disposes the item; delete does, once it has been removed.
   if (set == null || !set.remove(disposable)) {
    return false;
   }
  }

  return true;
 }

 @Override
 public boolean delete(Disposable disposable) {
  if (remove(disposable)) {
   disposable.dispose();
   return true;
  }
  return false;
 }

 public void clear() {
  if (disposed) {
   return;
  }
  DisposableSet<Disposable> set;
  synchronized (this) {
   if (disposed) {
    return;
   }

   set = disposables;
   // clear detaches the set but leaves disposed false, so later adds still succeed, unlike after
   // dispose.
   disposables = null;
  }

  disposeAll(set);
 }

 void disposeAll(DisposableSet<Disposable> set) {
  if (set == null) {
   return;
  }
  List<Throwable> errors = null;
  // Every item is disposed even if an earlier one throws; each error is reported, then a single
  // one is rethrown alone, or several together, e.g. two failures out of three give a
  // CompositeException of two.
  Object[] array = set.toArray();
  for (Object o : array) {
   if (o instanceof Disposable) {
    try {
     ((Disposable) o).dispose();
    } catch (Throwable ex) {
     ErrorReporter.report(ex);
     if (errors == null) {
      errors = new ArrayList<Throwable>();
     }
     errors.add(ex);
    }
   }
  }
  if (errors != null) {
   if (errors.size() == 1) {
    throw ExceptionHelper.wrapOrThrow(errors.get(0));
   }
   throw new CompositeException(errors);
  }
 }

 @Override
 public void dispose() {
  if (disposed) {
   return;
  }
  DisposableSet<Disposable> set;
  synchronized (this) {
   if (disposed) {
    return;
   }

   disposed = true;
   set = disposables;
   disposables = null;
  }

  disposeAll(set);
 }

 @Override
 public boolean isDisposed() {
  return disposed;
 }

}
