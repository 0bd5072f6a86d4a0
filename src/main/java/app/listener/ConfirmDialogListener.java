/*
 * Single-method interface, so a lambda can act as this listener.
 */
package app.listener;

/**
 * Told when the user accepts a confirmation dialog; the id tells which confirmation it was.
 */
public interface ConfirmDialogListener {
    void onConfirm(int id);
}
