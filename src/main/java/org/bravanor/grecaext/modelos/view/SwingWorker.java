/*
 * Runs construct on a new thread started by start and stores its result, then queues finished on
 * the event thread. get joins that thread to hand back the result.
 */
package org.bravanor.grecaext.modelos.view;

import javax.swing.SwingUtilities;

/**
 * Tarea en segundo plano: construct() se ejecuta en un hilo propio y, al terminar, finished() en
 * el hilo de eventos. get() espera al valor que devolvió construct().
 */
public abstract class SwingWorker {

	private Object valor;

	private Thread hilo;

	/**
	 * Calcula el valor; se ejecuta fuera del hilo de eventos.
	 */
	public abstract Object construct();

	/**
	 * Se ejecuta en el hilo de eventos cuando construct() ha terminado.
	 */
	public void finished() {
	}

	/**
	 * Devuelve el valor de construct(), esperando a que termine si aún no lo ha hecho.
	 */
	public Object get() {
		Thread t = hilo;
		// If start was never called there is nothing to wait for, so the current value, null,
		// comes back. When called from the worker thread itself, the join is skipped so the thread
		// can't wait on itself.
		if (t != null && t != Thread.currentThread()) {
			try {
				t.join();
			} catch (InterruptedException e) {
				// On interruption the interrupt flag is restored and null is returned.
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return valor;
	}

	/**
	 * Pone en marcha la tarea.
	 */
	public void start() {
		hilo = new Thread(new Runnable() {
			public void run() {
				try {
					valor = construct();
				} finally {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							finished();
						}
					});
				}
			}
		});
		hilo.start();
	}
}
