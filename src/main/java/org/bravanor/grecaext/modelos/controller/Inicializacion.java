/*
 * Connects identification and address panels to their data beans with JGoodies binding, and later
 * undoes that link. asociar wraps the bean in an observing BeanAdapter. It binds each text field
 * to a named property with a TamMaximo or TamMaximoNumerico built from the length and
 * character-class constants. It fills the province and street-type combos through BinderLista and
 * the municipality combo through BindingUtils, and returns a three-element array. liberar must
 * receive that same array: it removes each component's handler, releases the adapter and both
 * BinderLista objects, and unlinks the municipality combo. The province, municipality and
 * street-type lists must be set before asociar, because they are read at that moment.
 */
package org.bravanor.grecaext.modelos.controller;

import org.bravanor.grecaext.modelos.view.Bindings;
import com.jgoodies.binding.beans.BeanAdapter;

import java.util.List;

import org.bravanor.grecaext.modelos.controller.util.BinderLista;
import org.bravanor.grecaext.modelos.controller.util.BindingUtils;
import org.bravanor.grecaext.modelos.model.dto.DatosDomicilio;
import org.bravanor.grecaext.modelos.model.dto.DatosIdentificativos;
import org.bravanor.grecaext.modelos.model.dto.Declaracion;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelos.view.TamMaximo;
import org.bravanor.grecaext.modelos.view.TamMaximoNumerico;
import org.bravanor.grecaext.modelos.view.panels.DatosDomicilioPanel;
import org.bravanor.grecaext.modelos.view.panels.IDatoIdentificativosPanel;
import org.bravanor.grecaext.modelos.view.panels.IDatosIdentificativosPanel2;
import org.bravanor.grecaext.modelos.view.panels.IDatosIdentificativosPanel3;

public class Inicializacion {

	private Declaracion modeloDatos;


	protected final static int MAX_NIF = 9;
	protected final static int MAX_NOMBRE = 75;
	/**
	 * Characters allowed in upper-case free text: digits, A to Z, Ñ, space, comma, period and
	 * hyphen. Lower-case letters are not in the class.
	 */
	protected final static String CAR_ALFANUMERICOS = "[0-9A-Z\u00d1 ,.-]";
	protected final static String CAR_NUMERICOS = "[0-9]";


	protected final static int L_NOMBRE_VIA  = 50;
	protected final static int L_NUMERO = 5;
	protected final static int L_ESCALERA  = 2;
	protected final static int L_PISO = 2;
	protected final static int L_PUERTA = 4;
	protected final static int L_TELEFONO = 15;
	protected final static int L_CODIGO_POSTAL = 5;
	protected final static int L_FAX = 15;

	protected final static int L_ANAGRAMA = 25;
	protected final static int L_CORREOELECTRONICO = 70;
	/**
	 * E-mail and web-domain fields also allow lower case, plus @ and _ for e-mail, and / and : for
	 * domains.
	 */
	protected final static String CAR_CORREO_ELECTRONICO = "[0-9A-Za-z.@_-]";
	protected final static int L_DOMINIOINTERNET = 70;
	protected final static int L_OTROSDESCRIPCION = 65;
	protected final static String CAR_DOMINIO_INTERNET = "[0-9A-Za-z./:_-]";
	protected final static int L_JUSTIFICANTE = 13;

	
	
	/**
	 * Lookup tables handed to BinderLista and BindingUtils on each asociar call; they stay null
	 * until the setters run.
	 */
	private List<Tabla> tiposVia = null;
	private List<Tabla> municipios = null;
	private List<Tabla> provincias = null;

	
	public Declaracion getModeloDatos() {
		return modeloDatos;
	}

	public void setModeloDatos(Declaracion modeloDatos) {
		this.modeloDatos = modeloDatos;
	}

	/**
	 * Undoes the public asociar for the same panel. It removes the handlers of the optional
	 * anagrama and e-mail/internet fields, chosen by the same instanceof tests, then passes the
	 * address panel and the array from asociar to the address liberar.
	 */
	public void liberar(
			IDatoIdentificativosPanel panel,
			DatosIdentificativos datosIdentif,
			Object[] tripleta) {

		// anagrama
		if (panel instanceof IDatosIdentificativosPanel2) {
			
			IDatosIdentificativosPanel2 panel2 = (IDatosIdentificativosPanel2) panel;

			Bindings.removeComponentPropertyHandler(panel2.getJtxfAnagrama());
		}

		// NIF
		Bindings.removeComponentPropertyHandler(panel.getJtxfNif());

		// nombre y apellidos
		Bindings.removeComponentPropertyHandler(panel.getJtxfNombre());


		// e-mail, internet
		if (panel instanceof IDatosIdentificativosPanel3) {
			
			IDatosIdentificativosPanel3 panel3 = (IDatosIdentificativosPanel3) panel;

			Bindings.removeComponentPropertyHandler(panel3.getJtxfEmail());
			Bindings.removeComponentPropertyHandler(panel3.getJtxfInternet());
		}

		liberar(panel.getDatosDomicilioPanel(),
					datosIdentif.getDatosDomicilio(),
					tripleta);

	}

	/**
	 * tripleta must be the array returned by asociar. Index 0 is cast to BeanAdapter and indexes 1
	 * and 2 to BinderLista, so another layout throws ClassCastException and a shorter array throws
	 * ArrayIndexOutOfBoundsException. Null entries are skipped.
	 */
	protected void  liberar(
			DatosDomicilioPanel panel,
			DatosDomicilio datosDomicilio,
			Object tripleta[]) {

		BeanAdapter adaptador = (BeanAdapter) tripleta[0];
		BinderLista blTiposVias = (BinderLista) tripleta[1];
		BinderLista blProvincias = (BinderLista) tripleta[2];

		// municipio
		Bindings.removeComponentPropertyHandler(panel.getJcmbMunicipio());
		// provincia
		Bindings.removeComponentPropertyHandler(panel.getJcmbProvincia());
		// tipoVia
		Bindings.removeComponentPropertyHandler(panel.getJcmbSiglaVia());
		// codigo postal
		Bindings.removeComponentPropertyHandler(panel.getJtxfCodigoPostal());
		// escalera
		Bindings.removeComponentPropertyHandler(panel.getJtxfEscalera());
		// fax
		Bindings.removeComponentPropertyHandler(panel.getJtxfFax());
		// nombre de la vía
		Bindings.removeComponentPropertyHandler(panel.getJtxfNombreVia());
		// número
		Bindings.removeComponentPropertyHandler(panel.getJtxfNumero());
		// piso
		Bindings.removeComponentPropertyHandler(panel.getJtxfPiso());
		// puerta
		Bindings.removeComponentPropertyHandler(panel.getJtxfPuerta());
		// teléfono
		Bindings.removeComponentPropertyHandler(panel.getJtxfTelefono());


		// The adapter was built with change observation on, so it has a listener registered on the
		// bean; release detaches it.
		if (adaptador != null) adaptador.release();

		if (blTiposVias != null) blTiposVias.liberarTodo();
		if (blProvincias != null) blProvincias.liberarTodo();
		BindingUtils.liberarMunicipio(panel.getJcmbMunicipio(), datosDomicilio);

	}

	public Object[] asociar(
			IDatoIdentificativosPanel panel,
			DatosIdentificativos datosIdentif) {

		// This adapter wraps the identification bean and is passed on to the address binding. As a
		// result, the address text fields read and write properties of DatosIdentificativos
		// itself, while the combos work on its DatosDomicilio.
		BeanAdapter adaptadorDatId = new BeanAdapter(datosIdentif, true);

		// anagrama
		if (panel instanceof IDatosIdentificativosPanel2) {

			IDatosIdentificativosPanel2 panel2 = (IDatosIdentificativosPanel2) panel;

			// Only panels that also implement IDatosIdentificativosPanel2 have an anagrama field
			// to bind.
			Bindings.bind(panel2.getJtxfAnagrama(), 
					adaptadorDatId.getValueModel("anagrama"), 
					new TamMaximo(L_ANAGRAMA, true, CAR_ALFANUMERICOS), false);

		}

		// NIF
		Bindings.bind(panel.getJtxfNif(), 
				adaptadorDatId.getValueModel("nif"), 
				new TamMaximo(MAX_NIF, true, CAR_ALFANUMERICOS), false);

		// nombre y apellidos
		Bindings.bind(panel.getJtxfNombre(), 
				adaptadorDatId.getValueModel("nombre"), 
				new TamMaximo(MAX_NOMBRE, true, CAR_ALFANUMERICOS), false);

		// e-mail, internet
		if (panel instanceof IDatosIdentificativosPanel3) {

			// E-mail and domain get false as the second TamMaximo argument here, while the
			// address-level bindings pass true for the same fields.
			IDatosIdentificativosPanel3 panel3 = (IDatosIdentificativosPanel3) panel;

			// e-mail
			Bindings.bind(panel3.getJtxfEmail(), 
					adaptadorDatId.getValueModel("correoElectronico"), 
					new TamMaximo(
							L_CORREOELECTRONICO, 
							false, 
							CAR_CORREO_ELECTRONICO), false);

			// dominio internet
			Bindings.bind(panel3.getJtxfInternet(), 
					adaptadorDatId.getValueModel("dominioInternet"), 
					new TamMaximo(
							L_DOMINIOINTERNET, 
							false, 
							CAR_DOMINIO_INTERNET), false);			

		}		

		// Returns the address array, so the caller can later hand it to liberar.
		return asociar(panel.getDatosDomicilioPanel(),
							datosIdentif.getDatosDomicilio(),
							adaptadorDatId);

	}


	/**
	 * Asigna las provincias, municipios y tipos de vía al panel de domicilio.
	 * 
	 * @param panel Panel de domicilio
	 * @return 0: adaptador de datos, 1: BinderLista de t. vía, 2:BinderLista provincias
	 */
	public Object[] asociar(DatosDomicilioPanel panel, DatosDomicilio datosDomicilio) {

		BeanAdapter adaptadorDatDom = null;

		// Here the adapter wraps the DatosDomicilio itself, so every address field binds to that
		// bean, unlike in the identification overload.
		adaptadorDatDom = new BeanAdapter(datosDomicilio, true);

		return asociar(panel, datosDomicilio, adaptadorDatDom);
	
	}
	
	protected Object[] asociar(DatosDomicilioPanel panel, DatosDomicilio ddom, BeanAdapter adaptadorDatDom) {

		BinderLista blTiposVias = null;
		BinderLista blProvincias = null;

		// A DatosDomicilioPanel that also implements IDatosIdentificativosPanel2 gets its anagrama
		// bound to the anagrama property of whichever bean the adapter wraps.
		if (panel instanceof IDatosIdentificativosPanel2) {

			IDatosIdentificativosPanel2 panel2 = (IDatosIdentificativosPanel2) panel;

			Bindings.bind(
					panel2.getJtxfAnagrama(), 
					adaptadorDatDom.getValueModel("anagrama"), 
					new TamMaximo(L_ANAGRAMA, true, CAR_ALFANUMERICOS), false);
		}

		// código postal
		Bindings.bind(
				panel.getJtxfCodigoPostal(), 
				adaptadorDatDom.getValueModel("codigoPostal"), 
				new TamMaximoNumerico(L_CODIGO_POSTAL, true, 0), false);

		// fax
		Bindings.bind(
				panel.getJtxfFax(), 
				adaptadorDatDom.getValueModel("fax"), 
				new TamMaximo(L_FAX, true, CAR_ALFANUMERICOS), false);

		// nombre de la vía
		Bindings.bind(
				panel.getJtxfNombreVia(), 
				adaptadorDatDom.getValueModel("nombreVia"), 
				new TamMaximo(L_NOMBRE_VIA, true, CAR_ALFANUMERICOS), false);

		// número
		Bindings.bind(
				panel.getJtxfNumero(), 
				adaptadorDatDom.getValueModel("numero"), 
				new TamMaximoNumerico(L_NUMERO, true, 0), false);

		// piso
		Bindings.bind(
				panel.getJtxfPiso(), 
				adaptadorDatDom.getValueModel("piso"), 
				new TamMaximo(L_PISO, true, CAR_ALFANUMERICOS), false);

		// escalera
		Bindings.bind(
				panel.getJtxfEscalera(), 
				adaptadorDatDom.getValueModel("escalera"), 
				new TamMaximo(L_ESCALERA, true, CAR_ALFANUMERICOS), false);

		// puerta
		Bindings.bind(
				panel.getJtxfPuerta(), 
				adaptadorDatDom.getValueModel("puerta"), 
				new TamMaximo(L_PUERTA, true, CAR_ALFANUMERICOS), false);

		// teléfono
		Bindings.bind(
				panel.getJtxfTelefono(), 
				adaptadorDatDom.getValueModel("telefono"), 
				new TamMaximoNumerico(L_TELEFONO, true, 0), false);

		// e-mail, internet
		if (panel instanceof IDatosIdentificativosPanel3) {

			IDatosIdentificativosPanel3 panel3 = (IDatosIdentificativosPanel3) panel;

			// e-mail
			Bindings.bind(panel3.getJtxfEmail(), 
					adaptadorDatDom.getValueModel("correoElectronico"), 
					new TamMaximo(L_CORREOELECTRONICO, true,	CAR_CORREO_ELECTRONICO), false);

			// dominio internet
			Bindings.bind(panel3.getJtxfInternet(), 
					adaptadorDatDom.getValueModel("dominioInternet"), 
					new TamMaximo(L_DOMINIOINTERNET, true,	CAR_DOMINIO_INTERNET), false);

		}	


		// Each BinderLista receives the current list, the combo, the address bean and the property
		// name it writes. So tipoVia and provincia always go to ddom, even when the text fields
		// use another bean.
		blTiposVias = new BinderLista(
				this.getTiposVia(), panel.getJcmbSiglaVia(), ddom, "tipoVia");

		blProvincias = new BinderLista(
				this.getProvincias(), panel.getJcmbProvincia(), ddom, "provincia");

		// The municipality combo is wired through BindingUtils with the whole municipality list;
		// liberar removes this link with BindingUtils.liberarMunicipio.
		BindingUtils.asociarMunicipio(panel.getJcmbMunicipio(), ddom, this.getMunicipios());

		// The order matters: liberar reads index 0 as the adapter, 1 as the street-type binder and
		// 2 as the province binder.
		return new Object[] {adaptadorDatDom, blTiposVias, blProvincias};

	}
	
	
	public List<Tabla> getMunicipios() {
		return municipios;
	}

	/**
	 * Set this before asociar, which hands the list to BindingUtils.asociarMunicipio.
	 */
	public void setMunicipios(List<Tabla> municipios) {
		this.municipios = municipios;
	}

	public List<Tabla> getProvincias() {
		return provincias;
	}

	public void setProvincias(List<Tabla> provincias) {
		this.provincias = provincias;
	}

	public List<Tabla> getTiposVia() {
		return tiposVia;
	}

	public void setTiposVias(List<Tabla> tiposVia) {
		this.tiposVia = tiposVia;
	}

}
