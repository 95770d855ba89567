/*
 * Thread that moves a JProgressBar from 0 to 100 over an estimated time and then resets it to 0.
 * ejecutar arms one run, and run keeps polling the esperando flag to start it.
 */
package org.bravanor.grecaext.modelos.controller;

import javax.swing.JProgressBar;

public class ControladorBarra extends Thread {

	JProgressBar progreso = null;
	long estimacion = 0;
	public boolean esperando = true;

	public ControladorBarra(JProgressBar progreso) {

		this.progreso = progreso;

	}

	public void run() {

		long f = 0;
		long inicio = 0;
		long incremento = 0;
		int i = 0;
		long f_base = 0;

		try {

			while (true) {

				if (!esperando) {

					// The step is one hundredth of the estimate. For example, 1000 ms gives 10 ms,
					// so the value rises by one about every 10 ms, over 100 steps.
					incremento = estimacion / 100;

					f = System.currentTimeMillis();
					inicio = f;
					f_base = f + estimacion;

					i = 0;
					progreso.setMinimum(0);
					progreso.setMaximum(100);

					while ((f = System.currentTimeMillis()) < f_base)

						if ((f - inicio) > incremento) {

							inicio += incremento;
							progreso.setValue(++i);
						}

					// por si acaso
					progreso.setValue(100);
					sleep(incremento*2);
					progreso.setValue(0);

					synchronized(this) {
						esperando = true;
					}
				}
			}
		} catch (Exception e) {
			// Any exception, such as an interrupt during sleep, ends the thread for good.
			return;
		}
	}


	public synchronized void ejecutar(long estimacion) {

		synchronized(this) {

			if(this.esperando) {
				this.estimacion = estimacion;
				this.esperando = false;
			}

		}
	}
}
