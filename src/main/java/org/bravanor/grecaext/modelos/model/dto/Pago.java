/*
 * Holds a payment amount, whether it is paid in cash or by direct debit, and the bank account used
 * for the debit, as an observable bean for data binding. Both flags come from one int, so they
 * exclude each other, and each change to that int fires events for both. The account is held in a
 * CuentaCorriente that Pago creates and owns. Pago re-fires that account's change events
 * unchanged, so a listener on Pago also hears about account edits, whether they go through Pago's
 * setters or straight to the account.
 */
package org.bravanor.grecaext.modelos.model.dto;

import com.jgoodies.binding.beans.Model;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class Pago extends Model implements PropertyChangeListener {
	
	public final static String CAMPO_IMPORTE = "importe";
	public final static String CAMPO_EFECTIVO = "efectivo";
	public final static String CAMPO_ADEUDO = "adeudo";
	public final static String CAMPO_ENTIDAD = "entidad";
	public final static String CAMPO_OFICINA = "oficina";
	public final static String CAMPO_DIGITOCONTROL = "digitoControl";
	public final static String CAMPO_CUENTA = "cuenta";

	private static int TIPO_INICIAL = 0;
	private static int TIPO_ADEUDO = 1;
	private static int TIPO_EFECTIVO = 2;
	
	public static String PAGO_EFECTIVO = "E";
	public static String PAGO_ADEUDO   = "A";
	
	private Number importe;
	/**
	 * One of TIPO_INICIAL (neither selected), TIPO_ADEUDO or TIPO_EFECTIVO; setTipoPago ignores
	 * any other value.
	 */
	private int tipoPago;
	private CuentaCorriente cuentaCorriente;

	public Pago(){
		this(new Double (0) );
	}
	
	/*
	 * Construye un nuevo objeto Pago con el importe indicado.
	 * Por defecto el tipo de pago no seleccionado
	 */
	public Pago(Number importe){
		setTipoPago(TIPO_INICIAL);
		setImporte(importe);
		cuentaCorriente = new CuentaCorriente();
		cuentaCorriente.addPropertyChangeListener(this);
	}
	
	public CuentaCorriente getCuentaCorriente (){
		return this.cuentaCorriente;
	}
	
	public boolean isEfectivo() {
		if (tipoPago == TIPO_EFECTIVO){
			return true;
		}
		return false;
	}

	/**
	 * Clearing either flag resets the type to TIPO_INICIAL even when the other flag was the one
	 * set: with tipoPago at TIPO_ADEUDO, setEfectivo(false) turns isAdeudo from true to false and
	 * fires that change.
	 */
	public void setEfectivo(boolean efectivo) {
		setTipoPago( efectivo ? TIPO_EFECTIVO : TIPO_INICIAL);
	}

	public boolean isAdeudo() {
		if (tipoPago == TIPO_ADEUDO){
			return true;
		}
		return false;
	}

	
	public void setAdeudo(boolean adeudo) {
		setTipoPago( adeudo ? TIPO_ADEUDO : TIPO_INICIAL);
	}
	
	/**
	 * Both flags are read before the assignment so each event carries the real old value. An event
	 * with equal old and new values is not delivered, so listeners only hear about the flag that
	 * actually changed.
	 */
	private void setTipoPago (int tipo){
		boolean adeudoAnterior = isAdeudo();
		boolean efectivoAnterior = isEfectivo();
		if (tipo >= TIPO_INICIAL && tipo <= TIPO_EFECTIVO){
			this.tipoPago = tipo;
			firePropertyChange(CAMPO_ADEUDO, adeudoAnterior, isAdeudo());
			firePropertyChange(CAMPO_EFECTIVO, efectivoAnterior, isEfectivo());
		}
	}

	public Number getImporte() {
		return importe;
	}

	public void setImporte(Number importe) {
		Number old = this.importe;
		this.importe = importe;
		firePropertyChange(CAMPO_IMPORTE, old, this.importe);
	}

	public String getCuenta() {
		return cuentaCorriente.getCuenta();
	}

	public String getDigitoControl() {
		return cuentaCorriente.getDigitoControl();
	}

	public String getEntidad() {
		return cuentaCorriente.getEntidad();
	}

	public String getOficina() {
		return cuentaCorriente.getOficina();
	}

	public void setCuenta(String cuenta) {
		cuentaCorriente.setCuenta(cuenta);
	}

	public void setDigitoControl(String digitoControl) {
		cuentaCorriente.setDigitoControl(digitoControl);
	}

	public void setEntidad(String entidad) {
		cuentaCorriente.setEntidad(entidad);
	}

	public void setOficina(String oficina) {
		cuentaCorriente.setOficina(oficina);
	}
	
	

	/* (non-Javadoc)
	 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
	 * 
	 * Este metodo hace de bypass hacia los oyentes de "Pago" de todas las propiedades de "CuentaCorriente"
	 */
	public void propertyChange(PropertyChangeEvent e) {
		firePropertyChange(e.getPropertyName(), e.getOldValue(), e.getNewValue());
	}
	
	
	
	


}
