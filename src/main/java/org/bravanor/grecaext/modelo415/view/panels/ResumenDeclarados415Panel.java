/*
 * Shows a read-only summary table of a Declaracion415, with one row per key in claves whose
 * declared count is not "0". Each row holds the key code, its description, the count and the
 * amount formatted to two decimals. The constructor sets up the number format, builds the table,
 * loads the fixed A–G key list and binds an empty Declaracion415, in that order, before actualizar
 * first fills rows. Row heights grow with the length of the description.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Color;
import java.awt.Font;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.bravanor.grecaext.modelo415.model.dto.Declaracion415;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.forms.models.TablaResumen415Model;

public class ResumenDeclarados415Panel extends JPanel {
	private javax.swing.JScrollPane scrollPane = null;
	private javax.swing.JTable tabla = null;
	private Declaracion415 modeloDatos = null;
	private List<Tabla> claves = null;
	/**
	 * Formats the amount column. The constructor fixes it at exactly two decimals, while grouping
	 * and decimal separators follow the default locale.
	 */
	private DecimalFormat format = (DecimalFormat) DecimalFormat
			.getInstance();

	public ResumenDeclarados415Panel() {
		super();
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		initialize();
		Vector<Tabla> c = new Vector<Tabla>();
		c.add(new Tabla(
				"A",
				"Compras: adquisiciones de bienes y servicios superiores a 3.005,06 euros"));
		c.add(new Tabla(
				"B",
				"Ventas: entregas de bienes y prestaciones de servicios superiores a 3.005,06 euros"));
		c.add(new Tabla("C", "Pagos por mediación superiores a 300,51"));
		c.add(new Tabla(
				"D",
				"Compras: adquisiciones efectuadas al margen de cualquier actividad empresarial o profesional por Entidades Públicas, superiores a 3.005,06 euros"));
		c.add(new Tabla(
				"E",
				"Subvenciones, auxilios y ayudas satisfechos por las Administraciones Públicas, superiores a 3.005,06 euros"));
		c.add(new Tabla(
				"F",
				"Ventas agencias de viajes: servicios de mediación documentados mediante facturas emitidas por agencias de viajes, al amparo de lo previsto en la disposición adicional cuarta del Reglamento por el que se regulan la obligaciones de facturación aprobado por el artículo primero del Real Decreto 1496/2003"));
		c
				.add(new Tabla(
						"G",
						"Compras agencias de viajes: prestaciones de servicios de transportes de viajeros y de sus equipajes por vía aérea a que se refiere la disposición adicional cuarta del Reglamento por el que se regulan las obligaciones de facturación"));
		// The keys are set before the model because setModeloDatos calls actualizar, which does
		// nothing while claves is null.
		setClaves(c);
		setModeloDatos(new Declaracion415());
	}

	/**
	 * A null declaration is ignored, and the previous model and rows stay. A non-null one
	 * refreshes the table at once.
	 */
	public void setModeloDatos(Declaracion415 declaracion) {
		if (declaracion != null) {
			this.modeloDatos = declaracion;
			actualizar();
		}
	}

	/**
	 * Null is ignored. A new list appears only on the next actualizar call.
	 */
	public void setClaves(List<Tabla> claves) {
		if (claves != null) {
			this.claves = claves;
		}
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		TitledBorder titledBorder = BorderFactory.createTitledBorder(null,
				"3. - Resumen", TitledBorder.DEFAULT_JUSTIFICATION,
				TitledBorder.DEFAULT_POSITION, null, null);
		titledBorder.setTitleFont(new Font("Tahoma", Font.BOLD, 11));
		titledBorder.setTitleColor(Color.black);
		this.setLayout(null);
		this.setSize(746, 110);
		this.setBorder(titledBorder);
		this.setPreferredSize(new java.awt.Dimension(746, 110));
		this.add(getScrollPane(), null);
	}

	/**
	 * This method initializes scrollPane
	 * 
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getScrollPane() {
		if (scrollPane == null) {
			scrollPane = new JScrollPane();
			scrollPane.setPreferredSize(new java.awt.Dimension(728, 60));
			scrollPane.setBorder(BorderFactory
					.createEtchedBorder(EtchedBorder.LOWERED));
			scrollPane.setBounds(new java.awt.Rectangle(8, 22, 755, 65));
			scrollPane.setViewportView(getTabla());
		}
		return scrollPane;
	}

	/**
	 * This method initializes tabla
	 * 
	 * @return javax.swing.JTable
	 */
	private JTable getTabla() {
		if (tabla == null) {
			tabla = new javax.swing.JTable();
			tabla.setBackground(new java.awt.Color(255, 255, 216));
			// Disabled, with row selection off, so the table only displays rows supplied by
			// actualizar.
			tabla.setEnabled(false);
			tabla.setRowSelectionAllowed(false);
			tabla.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
			List datos = new Vector();
			TablaResumen415Model modelo = new TablaResumen415Model(datos);
			tabla.setModel(modelo);
			ajustarTabla(tabla);
			tabla.getTableHeader().setReorderingAllowed(false);
		}
		return tabla;
	}

	private void ajustarTamano(TableColumn col, int tam) {
		col.setWidth(tam);
		col.setPreferredWidth(tam);
		col.setMaxWidth(tam);
		col.setMinWidth(tam);
		col.setResizable(false);
	}

	/**
	 * Columns 0–3 hold code, description, count and amount, as filled by actualizar. Code and
	 * count are centred and the amount is right-aligned. The fixed widths 45+483+103+120 = 751 px,
	 * with resizing off, cannot be dragged. This must run again whenever the model is replaced,
	 * because setModel rebuilds the columns by default.
	 */
	private void ajustarTabla(javax.swing.JTable jTable) {

		JComboBox combo = new JComboBox();
		combo.addItem("a");
		combo.addItem("b");
		DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.RIGHT);
		jTable.getColumnModel().getColumn(3).setCellRenderer(renderer);
		renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		jTable.getColumnModel().getColumn(0).setCellRenderer(renderer);
		renderer = new DefaultTableCellRenderer();
		renderer.setHorizontalAlignment(SwingConstants.CENTER);
		jTable.getColumnModel().getColumn(2).setCellRenderer(renderer);

		ajustarTamano(jTable.getColumnModel().getColumn(0), 45);
		ajustarTamano(jTable.getColumnModel().getColumn(1), 483);
		ajustarTamano(jTable.getColumnModel().getColumn(2), 103);
		ajustarTamano(jTable.getColumnModel().getColumn(3), 120);

	}

	/**
	 * Does anything only when both claves and the model are set. It reads the tabla field
	 * directly, so initialize must already have built the table, which the constructor ensures.
	 */
	public void actualizar() {
		if (claves != null && modeloDatos != null) {
			String[] linea = (String[])null;
			ArrayList relleno = new ArrayList();

			for (Tabla clave : claves) {
				String cod = clave.getCodigo();
				// A key whose count prints as "0" gets no row, so an empty declaration gives an
				// empty table.
				if (!modeloDatos.getNumDeclaradosClave(cod).toString().equals(
						"0")) {
					linea = new String[4];
					linea[0] = cod;
					linea[1] = clave.getDescripcion();
					linea[2] = modeloDatos.getNumDeclaradosClave(cod)
							.toString();
					linea[3] = format.format(modeloDatos.getImporteClave(cod)
							.doubleValue());
					relleno.add(linea);
				}
			}
			if (tabla.getModel() instanceof TablaResumen415Model) {
				((TablaResumen415Model) tabla.getModel()).setDatos(relleno);
				for (int i = 0; i < relleno.size(); i++) {
					String l = ((String[]) relleno.get(i))[1];
					// Each row gets 25 px, plus 25 for each full 110 characters of description. A
					// 72-character text gives 72/110 = 0 and 25 px; a 230-character text gives 2
					// and 75 px.
					int multiplicador = (l.length()) / 110;
					tabla.setRowHeight(i, 25 * (multiplicador + 1));
				}
				// The repaint is queued on the Swing event thread, so it runs after the new rows
				// and heights are in place.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						tabla.updateUI();
					}
				});
			}else{
				System.out.println("Y entro aquí?");
				// When the model has another type, a new model is built from the rows, and the
				// alignment and widths are applied again to its fresh columns.
				TablaResumen415Model modelo = new TablaResumen415Model(relleno);
				tabla.setModel(modelo);
				ajustarTabla(tabla);
				for (int i = 0; i < relleno.size(); i++) {
					String l = ((String[]) relleno.get(i))[1];
					int multiplicador = (l.length()) / 110;
					tabla.setRowHeight(i, 25 * (multiplicador + 1));
				}
			}
		}
	}
}
