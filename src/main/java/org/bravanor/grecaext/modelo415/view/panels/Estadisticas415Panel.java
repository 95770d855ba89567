/*
 * Builds a fixed-layout Swing panel that shows validation statistics for a 415 model file as three
 * read-only string tables, plus a table listing errors. Each statistic table is filled only when
 * its lazy getter first creates it during initialize, from the Estadistica415Model field, so that
 * field must be set before initialize runs; after that the tables do not follow changes to it.
 * setModeloDatos must come after initialize: it re-applies fixed column widths to the three
 * statistic tables and installs the ListaErroresModel on the error table. The four tables share
 * the same focus-key setup.
 */
package org.bravanor.grecaext.modelo415.view.panels;

import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import org.bravanor.grecaext.modelos.model.dto.Err;
import org.bravanor.grecaext.modelo415.view.forms.models.Estadistica415Model;
import org.bravanor.grecaext.modelo415.view.panels.models.ListaErroresModel;

public class Estadisticas415Panel extends JPanel {

	private JScrollPane scrResReg = null;
	private JTable tblResReg = null;
	private JScrollPane scrDeclarantes = null;
	private JTable tblDeclarantes = null;
	private JLabel lblResReg = null;
	private JLabel lblDeclarantes = null;
	private JScrollPane scrDeclarados = null;
	private JTable tblDeclarados = null;
	private JLabel lblDeclarados = null;
	private JLabel lblErrores = null;
	private JScrollPane srcErrores = null;
	private JTable tblErrores = null;
	
	/**
	 * Source of every cell in the three statistic tables; when null, as after the no-argument
	 * constructor, each of those tables is created with its seven headers but no rows.
	 */
	private Estadistica415Model estadistica415 = null;
	private ListaErroresModel listaErroresModel = null;
	/**
	 * Loaded into the error list model by the two-argument constructor.
	 */
	private List<Err> errores = null;
	
	/**
	 * Builds the layout without statistics: estadistica415 is still null here, so the three
	 * statistic tables come out empty. The error table gets no model until setModeloDatos is
	 * called.
	 */
	public Estadisticas415Panel() {
		super();
		initialize();
	}

	public ListaErroresModel getListaErroresModel() {
		return this.listaErroresModel;
	}

	public void setListaErroresModel(ListaErroresModel listaResultadoValidacionModel) {
		this.listaErroresModel = listaResultadoValidacionModel;
	}
	
	/**
	 * Field assignments come first and initialize second, because the lazy table getters read
	 * estadistica415 while initialize adds their scroll panes; setModeloDatos comes last because
	 * it needs the tables that initialize created.
	 */
	public Estadisticas415Panel( Estadistica415Model estadistica415 , List<Err> errores){
		super();
		this.estadistica415 = estadistica415;
		this.errores = errores;
		this.listaErroresModel = new ListaErroresModel();
		this.setListaErroresModel( this.listaErroresModel );
		// Hands the raw error list to the model before any table uses it.
		this.getListaErroresModel().setListaErroresModel( this.errores );
		initialize();

		// Calling this before initialize would dereference null table fields and fail.
		this.setModeloDatos( this.estadistica415 , this.getListaErroresModel() );
			
	}

	/**
	 * Replaces the error table's model and re-applies fixed column widths to all four tables. The
	 * statistic tables keep the rows captured when they were first built, because the get calls
	 * here return the existing instances without rebuilding them. This must run after initialize.
	 * The error model must expose at least two columns, because columns 0 and 1 are sized by
	 * index.
	 */
	public void setModeloDatos( Estadistica415Model estadisticas , ListaErroresModel listaErroresModel ){
		
		this.listaErroresModel = listaErroresModel;

		this.iniciarColumnasResumenPorRegistros();
		tblResReg = this.getTblResReg();

		this.iniciarColumnasDeclarantes();
		tblDeclarantes = this.getTblDeclarantes();

		this.iniciarColumnasDeclarados();
		tblDeclarados = this.getTblDeclarados();

		// Setting a new model rebuilds the column model from it, so the widths below must be
		// applied after this call every time.
		tblErrores.setModel( this.listaErroresModel );
		// Column 0 is pinned to 17 pixels and column 1 to 599: 17 + 599 = 616, the same total as
		// the statistic tables (160 + 6 × 76). That fits inside the 622-pixel-wide scroll pane.
		tblErrores.getColumnModel().getColumn(0).setMinWidth( 17 );
		tblErrores.getColumnModel().getColumn(0).setMaxWidth( 17 );
		
		tblErrores.getColumnModel().getColumn(1).setMinWidth( 599 );
		tblErrores.getColumnModel().getColumn(1).setMaxWidth( 599 );
		
		
	}
	
	/**
	 * Places every component at absolute coordinates, as the null layout below requires. Each
	 * label sits just above its scroll pane: for example "Errores" is at y 361 over the errors
	 * pane at y 381. The lowest pane ends at 381 + 135 = 516, inside the 589-pixel panel height.
	 */
	private void initialize() {
		lblErrores = new JLabel();
		lblErrores.setText("Errores");
		lblErrores.setLocation(new Point(9, 361));
		lblErrores.setSize(new Dimension(60, 19));
		lblDeclarados = new JLabel();
		lblDeclarados.setText("DECLARADOS");
		lblDeclarados.setLocation(new Point(8, 188));
		lblDeclarados.setSize(new Dimension(93, 20));
		lblDeclarantes = new JLabel();
		lblDeclarantes.setText("DECLARANTES");
		lblDeclarantes.setLocation(new Point(9, 92));
		lblDeclarantes.setSize(new Dimension(93, 18));
		lblResReg = new JLabel();
		lblResReg.setText("RESUMEN POR DECLARANTES");
		lblResReg.setLocation(new Point(9, 7));
		lblResReg.setSize(new Dimension(186, 19));
		// With no layout manager, components keep exactly the bounds given to them; a component
		// added without a size would not be visible.
		this.setLayout(null);
		this.setSize(640, 589);
		// Adding each scroll pane runs its lazy getter, which creates the table inside it and so
		// fixes that table's rows from estadistica415.
		this.add(getScrResReg(), null);
		this.add(getScrDeclarantes(), null);
		this.add(lblResReg, null);
		this.add(lblDeclarantes, null);
		this.add(getScrDeclarados(), null);
		this.add(lblDeclarados, null);
		this.add(lblErrores, null);
		this.add(getSrcErrores(), null);
	}
	
	/**
	 * Creates the summary scroll pane on the first call and wraps the summary table in it; later
	 * calls return the same pane.
	 */
	private JScrollPane getScrResReg() {
		if (scrResReg == null) {
			scrResReg = new JScrollPane();
			scrResReg.setBounds(new Rectangle(9, 29, 622, 56));
			// The preferred size only matters to a layout manager; under this panel's null layout,
			// the bounds set above decide what is shown.
			scrResReg.setPreferredSize(new Dimension(556, 56));
			scrResReg.setViewportView(getTblResReg());
		}
		return scrResReg;
	}
	
	private JTable getTblResReg() {
		// The row array is rebuilt from estadistica415 on every call, even when the table already
		// exists and the array is discarded; a null model yields zero rows. Row one holds
		// declarant figures and row two declared-party figures, in header order: analysed,
		// processed, correct, correct percentage, erroneous and erroneous percentage.
		String[][] datosTabla = this.estadistica415 == null ? new String[0][] : new String[][] {  {  "Declarantes:" , Integer.toString(this.estadistica415.getDteTotAnalizados()) , Integer.toString(this.estadistica415.getDteTotTratados()) , Integer.toString(this.estadistica415.getDteTotCorrectos()) , this.NumeroFormateado( this.estadistica415.getDtePctTotCorrectos() ) , Integer.toString( this.estadistica415.getDteTotErroneos() ) , this.NumeroFormateado( this.estadistica415.getDtePctTotErroneos() )} ,
                {  "Declarados:" , Integer.toString(this.estadistica415.getDdoTotAnalizados()) , Integer.toString(this.estadistica415.getDdoTotTratados()) , Integer.toString(this.estadistica415.getDdoTotCorrectos()) , this.NumeroFormateado( this.estadistica415.getDdoPctTotCorrectos() ) , Integer.toString(  this.estadistica415.getDdoTotErroneos() ) , this.NumeroFormateado( this.estadistica415.getDdoPctTotErroneos() )} ,
                };
        String[] nombresComlumnas = { "     " ,"Analizados" , "Tratados" , "Correctos" , "%" , "Erróneos" , "%"};
        // Only the first call creates the table, so later changes to estadistica415 never reach
        // it.
        if (tblResReg == null) {
			tblResReg = new JTable(datosTabla,nombresComlumnas);
			// One centered renderer instance is shared by columns 1 to 6; column 0, the row label,
			// keeps the default left alignment.
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			
			tblResReg.setName("Resumen por Registros");
			tblResReg.setColumnSelectionAllowed(false);
			// With auto-resize off, columns keep their set widths, and the scroll pane scrolls
			// horizontally if they exceed the viewport instead of squeezing them.
			tblResReg.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			// This 125 is replaced by 160 in iniciarColumnasResumenPorRegistros once
			// setModeloDatos runs.
			tblResReg.getColumnModel().getColumn(0).setPreferredWidth(125);
			tblResReg.getColumnModel().getColumn(1).setPreferredWidth(76);
			tblResReg.getColumnModel().getColumn(1).setCellRenderer(renderer);
		
			tblResReg.getColumnModel().getColumn(2).setPreferredWidth(76);
			tblResReg.getColumnModel().getColumn(2).setCellRenderer(renderer);
			
			tblResReg.getColumnModel().getColumn(3).setPreferredWidth(76);
			tblResReg.getColumnModel().getColumn(3).setCellRenderer(renderer);
			
			tblResReg.getColumnModel().getColumn(4).setPreferredWidth(76);
			tblResReg.getColumnModel().getColumn(4).setCellRenderer(renderer);

			tblResReg.getColumnModel().getColumn(5).setPreferredWidth(76);
			tblResReg.getColumnModel().getColumn(5).setCellRenderer(renderer);

			tblResReg.getColumnModel().getColumn(6).setPreferredWidth(76);
			tblResReg.getColumnModel().getColumn(6).setCellRenderer(renderer);

			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			
			// The set returned by getFocusTraversalKeys is unmodifiable, so it is copied before
			// editing. Removing ctrl+Tab and adding Tab makes plain Tab, rather than ctrl+Tab,
			// move focus forward to the next component.
			Set set = new HashSet(tblResReg.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			tblResReg.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);

			// ctrl+Tab is no longer a traversal key, so it now reaches the focused input map,
			// where it is bound to the action key "TAB"; its effect depends on what the table's
			// action map holds under that key.
			tblResReg.getInputMap().put(ctrlTab, "TAB");
	        tblResReg.setShowGrid(false);
			// Reinstalls the look-and-feel delegate after the configuration above.
			tblResReg.updateUI();
			
		}

		return tblResReg;
	}

	/**
	 * Forces fixed widths on all seven summary columns: 160 for the label column and 76 for each
	 * of the six figure columns, 616 pixels in all. It also stops the user from resizing any of
	 * them. Both the current and the preferred width are set so that later layout passes keep the
	 * value. It reads tblResReg directly, so the table must already exist, and the loop bound of 7
	 * matches the seven headers.
	 */
	protected void iniciarColumnasResumenPorRegistros() {
		int[] vwidth = { 160, 76 , 76 , 76 , 76 , 76 , 76 };
		boolean[]     vresize = { false, false, false, false, false, false, false};
		TableColumn col;
		int i, ancho;
		for (i=0; i<7; i=i+1) {
			col = tblResReg.getColumnModel().getColumn(i);
			ancho = vwidth[i];
			col.setWidth(ancho);
			col.setPreferredWidth(ancho);
			col.setResizable(vresize[i]);
		}
	}

	/**
	 * Applies the same fixed, non-resizable widths as the summary table to the declarant table's
	 * seven columns; tblDeclarantes must already exist.
	 */
	protected void iniciarColumnasDeclarantes() {
		int[] vwidth = { 160, 76 , 76 , 76 , 76 , 76 , 76 };
		boolean[]     vresize = { false, false, false, false, false, false, false};
		TableColumn col;
		int i, ancho;
		for (i=0; i<7; i=i+1) {
			col = tblDeclarantes.getColumnModel().getColumn(i);
			ancho = vwidth[i];
			col.setWidth(ancho);
			col.setPreferredWidth(ancho);
			col.setResizable(vresize[i]);
		}
	}

	/**
	 * Applies the same fixed, non-resizable widths to the declared-party table's seven columns;
	 * tblDeclarados must already exist.
	 */
	protected void iniciarColumnasDeclarados() {
		int[] vwidth = { 160, 76 , 76 , 76 , 76 , 76 , 76 };
		boolean[]     vresize = { false, false, false, false, false, false, false};
		TableColumn col;
		int i, ancho;
		for (i=0; i<7; i=i+1) {
			col = tblDeclarados.getColumnModel().getColumn(i);
			ancho = vwidth[i];
			col.setWidth(ancho);
			col.setPreferredWidth(ancho);
			col.setResizable(vresize[i]);
		}
	}
	
	/**
	 * Creates the declarant scroll pane on the first call, 622 × 71 pixels at (9, 112), and
	 * returns the same pane afterwards.
	 */
	private JScrollPane getScrDeclarantes() {
		if (scrDeclarantes == null) {
			scrDeclarantes = new JScrollPane();
			scrDeclarantes.setLocation(new Point(9, 112));
			scrDeclarantes.setSize(new Dimension(622, 71));
			scrDeclarantes.setViewportView(getTblDeclarantes());
		}
		return scrDeclarantes;
	}
	
	private JTable getTblDeclarantes() {
		// Three rows: declarant NIF, name and currency. For each field the cells give start
		// position, length, correct count, correct percentage, erroneous count and erroneous
		// percentage. The currency row is blank when its length is 0. For example, if
		// getDteMonedaLongitud() returns 0, the row is "Moneda:" followed by six empty strings;
		// any other length shows all six figures.
		String[][] datosTabla = this.estadistica415 == null ? new String[0][] : new String[][] {  {  "N.I.F. del Declarante:" , Integer.toString(this.estadistica415.getDteNifInicio()) , Integer.toString(this.estadistica415.getDteNifLongitud()) , Integer.toString(this.estadistica415.getDteNifCorrectos()) , this.NumeroFormateado( this.estadistica415.getDtePctNifCorrectos() ) , Integer.toString( this.estadistica415.getDteNifErroneos() ) , this.NumeroFormateado( this.estadistica415.getDtePctNifErroneos() ) } ,
                {  "Apellidos y Nombre:" , Integer.toString(this.estadistica415.getDteNombreInicio()) , Integer.toString(this.estadistica415.getDteNombreLongitud()) , Integer.toString(this.estadistica415.getDteNombreCorrectos()) , this.NumeroFormateado( this.estadistica415.getDtePctNombreCorrectos() ) , Integer.toString(this.estadistica415.getDteNombreErroneos()) , this.NumeroFormateado( this.estadistica415.getDtePctNombreErroneos() ) } ,
                {  "Moneda:" , ( this.estadistica415.getDteMonedaLongitud() != 0 ? Integer.toString( this.estadistica415.getDteMonedaInicio() ) : "" ) , ( this.estadistica415.getDteMonedaLongitud() != 0 ? Integer.toString( this.estadistica415.getDteMonedaLongitud() ) : "" ) , ( this.estadistica415.getDteMonedaLongitud() != 0 ? Integer.toString( this.estadistica415.getDteMonedaCorrectos() ) : "" ) , ( this.estadistica415.getDteMonedaLongitud() != 0 ? this.NumeroFormateado( this.estadistica415.getDtePctMonedaCorrectos() ) : "" ) , ( this.estadistica415.getDteMonedaLongitud() != 0 ? Integer.toString( this.estadistica415.getDteMonedaErroneos() ) : "" ) , ( this.estadistica415.getDteMonedaLongitud() != 0 ? this.NumeroFormateado( this.estadistica415.getDtePctMonedaErroneos() ) : "" ) } ,
                };
        String[] nombresComlumnas = { "     " , "Inicio" , "Longitud" , "Correctos" , "%" , "Erróneos" , "%" };
        // Built only once; it gets the same renderer, width and key setup as described for
        // getTblResReg.
        if (tblDeclarantes == null) {
			tblDeclarantes = new JTable(datosTabla,nombresComlumnas);
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			
			tblDeclarantes.setName("Declarantes");
			tblDeclarantes.setColumnSelectionAllowed(false);
			tblDeclarantes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			tblDeclarantes.getColumnModel().getColumn(0).setPreferredWidth(125);
			
			tblDeclarantes.getColumnModel().getColumn(1).setPreferredWidth(76);
			tblDeclarantes.getColumnModel().getColumn(1).setCellRenderer(renderer);
		
			tblDeclarantes.getColumnModel().getColumn(2).setPreferredWidth(76);
			tblDeclarantes.getColumnModel().getColumn(2).setCellRenderer(renderer);
			
			tblDeclarantes.getColumnModel().getColumn(3).setPreferredWidth(76);
			tblDeclarantes.getColumnModel().getColumn(3).setCellRenderer(renderer);
			
			tblDeclarantes.getColumnModel().getColumn(4).setPreferredWidth(76);
			tblDeclarantes.getColumnModel().getColumn(4).setCellRenderer(renderer);

			tblDeclarantes.getColumnModel().getColumn(5).setPreferredWidth(76);
			tblDeclarantes.getColumnModel().getColumn(5).setCellRenderer(renderer);

			tblDeclarantes.getColumnModel().getColumn(6).setPreferredWidth(76);
			tblDeclarantes.getColumnModel().getColumn(6).setCellRenderer(renderer);

			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			
			Set set = new HashSet(tblDeclarantes.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			tblDeclarantes.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);

			tblDeclarantes.getInputMap().put(ctrlTab, "TAB");
	        tblDeclarantes.setShowGrid(false);
			tblDeclarantes.updateUI();
			
		}

		return tblDeclarantes;
	}

	/**
	 * Creates the declared-party scroll pane on the first call, the tallest statistic pane at 135
	 * pixels, since its table has seven rows.
	 */
	private JScrollPane getScrDeclarados() {
		if (scrDeclarados == null) {
			scrDeclarados = new JScrollPane();
			scrDeclarados.setLocation(new Point(8, 210));
			scrDeclarados.setSize(new Dimension(622, 135));
			scrDeclarados.setViewportView(getTblDeclarados());
		}
		return scrDeclarados;
	}
	
	private JTable getTblDeclarados() {
		// Seven rows. The operation-key, legal-representative and representative-NIF rows use the
		// same blank-when-length-is-0 rule as the currency row in getTblDeclarantes; the other
		// four rows always show their figures. For example, a representative length of 0 leaves
		// that row as its label plus six empty cells, even if its counts are non-zero.
		String[][] datosTabla = this.estadistica415 == null ? new String[0][] : new String[][] {  {  "N.I.F. del Declarante:" , Integer.toString( this.estadistica415.getDdoNifDteInicio() ) , Integer.toString(this.estadistica415.getDdoNifDteLongitud()) , Integer.toString(this.estadistica415.getDdoNifDteCorrectos()) , this.NumeroFormateado( this.estadistica415.getDdoPctNifDteCorrectos() ) , Integer.toString( this.estadistica415.getDdoNifDteErroneos() ) , this.NumeroFormateado( this.estadistica415.getDdoPctNifDteErroneos() ) } ,
                {  "Clave de Operación:" , ( this.estadistica415.getDdoClaveLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoClaveInicio() ) : "" ) , ( this.estadistica415.getDdoClaveLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoClaveLongitud() ) : "" ) , ( this.estadistica415.getDdoClaveLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoClaveCorrectos() ) : "" ) , ( this.estadistica415.getDdoClaveLongitud() != 0 ? this.NumeroFormateado( this.estadistica415.getDdoPctClaveCorrectos() ) : "" ) , ( this.estadistica415.getDdoClaveLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoClaveErroneos() ) : "" ) , ( this.estadistica415.getDdoClaveLongitud() != 0 ? this.NumeroFormateado( this.estadistica415.getDdoPctClaveErroneos() ) : "" ) } ,
                {  "Representante Legal:" ,  ( this.estadistica415.getDdoRepLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoRepInicio() ) : "" ),  ( this.estadistica415.getDdoRepLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoRepLongitud() ) : "" ),  ( this.estadistica415.getDdoRepLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoRepCorrectos() ) : "" ),  ( this.estadistica415.getDdoRepLongitud() != 0 ? this.NumeroFormateado( this.estadistica415.getDdoPctRepCorrectos() ) : "" ),  ( this.estadistica415.getDdoRepLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoRepErroneos() ) : "" ),  ( this.estadistica415.getDdoRepLongitud() != 0 ? this.NumeroFormateado( this.estadistica415.getDdoPctRepErroneos() ) : "" ) } ,
                {  "N.I.F. de Repres. Legal:" , ( this.estadistica415.getDdoNifRepLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoNifRepInicio() ) : "" ) , ( this.estadistica415.getDdoNifRepLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoNifRepLongitud() ) : "" ) , ( this.estadistica415.getDdoNifRepLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoNifRepCorrectos() ) : "" ) , ( this.estadistica415.getDdoNifRepLongitud() != 0 ? this.NumeroFormateado( this.estadistica415.getDdoPctNifRepCorrectos() ) : "" ) , ( this.estadistica415.getDdoNifRepLongitud() != 0 ? Integer.toString( this.estadistica415.getDdoNifRepErroneos() ) : "" ) , ( this.estadistica415.getDdoNifRepLongitud() != 0 ? this.NumeroFormateado( this.estadistica415.getDdoPctNifRepErroneos() ) : "" ) } ,
                {  "N.I.F. del Declarado:" , Integer.toString( this.estadistica415.getDdoNifInicio() ) , Integer.toString( this.estadistica415.getDdoNifLongitud() ) , Integer.toString( this.estadistica415.getDdoNifCorrectos() ) , this.NumeroFormateado( this.estadistica415.getDdoPctNifCorrectos() ) , Integer.toString( this.estadistica415.getDdoNifErroneos() ) , this.NumeroFormateado( this.estadistica415.getDdoPctNifErroneos() ) } , 
                {  "Apellidos y Nombre:" , Integer.toString( this.estadistica415.getDdoNombreInicio() ) , Integer.toString( this.estadistica415.getDdoNombreLongitud() ) , Integer.toString( this.estadistica415.getDdoNombreCorrectos() ) , this.NumeroFormateado( this.estadistica415.getDdoPctNombreCorrectos() ) , Integer.toString( this.estadistica415.getDdoNombreErroneos() ) , this.NumeroFormateado( this.estadistica415.getDdoPctNombreErroneos() ) } ,
                {  "Importe de la Operación:" , Integer.toString( this.estadistica415.getDdoImporteInicio() ) , Integer.toString( this.estadistica415.getDdoImporteLongitud() ) , Integer.toString( this.estadistica415.getDdoImporteCorrectos() ) , this.NumeroFormateado( this.estadistica415.getDdoPctImporteCorrectos() ) , Integer.toString( this.estadistica415.getDdoImporteErroneos() ) , this.NumeroFormateado( this.estadistica415.getDdoPctImporteErroneos() ) } , 
                };
        String[] nombresComlumnas = { "     " , "Inicio" , "Longitud" , "Correctos" , "%" , "Erróneos" , "%" };
        // Built only once, with the same renderer, width and key setup as the other statistic
        // tables.
        if (tblDeclarados == null) {
			tblDeclarados = new JTable(datosTabla,nombresComlumnas);
			DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
			renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
			
			tblDeclarados.setName("Declarantes");
			tblDeclarados.setColumnSelectionAllowed(false);
			tblDeclarados.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			tblDeclarados.getColumnModel().getColumn(0).setPreferredWidth(125);
			
			tblDeclarados.getColumnModel().getColumn(1).setPreferredWidth(76);
			tblDeclarados.getColumnModel().getColumn(1).setCellRenderer(renderer);
		
			tblDeclarados.getColumnModel().getColumn(2).setPreferredWidth(76);
			tblDeclarados.getColumnModel().getColumn(2).setCellRenderer(renderer);
			
			tblDeclarados.getColumnModel().getColumn(3).setPreferredWidth(76);
			tblDeclarados.getColumnModel().getColumn(3).setCellRenderer(renderer);
			
			tblDeclarados.getColumnModel().getColumn(4).setPreferredWidth(76);
			tblDeclarados.getColumnModel().getColumn(4).setCellRenderer(renderer);

			tblDeclarados.getColumnModel().getColumn(5).setPreferredWidth(76);
			tblDeclarados.getColumnModel().getColumn(5).setCellRenderer(renderer);

			tblDeclarados.getColumnModel().getColumn(6).setPreferredWidth(76);
			tblDeclarados.getColumnModel().getColumn(6).setCellRenderer(renderer);

			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			
			Set set = new HashSet(tblDeclarados.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			tblDeclarados.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);

			tblDeclarados.getInputMap().put(ctrlTab, "TAB");
	        tblDeclarados.setShowGrid(false);
			tblDeclarados.updateUI();
			
		}

		return tblDeclarados;
	}

	/**
	 * Creates the error scroll pane on the first call at (9, 381), below the "Errores" label, and
	 * returns the same pane afterwards.
	 */
	private JScrollPane getSrcErrores() {
		if (srcErrores == null) {
			srcErrores = new JScrollPane();
			srcErrores.setLocation(new Point(9, 381));
			srcErrores.setSize(new Dimension(622, 135));
			srcErrores.setViewportView(getTblErrores());
		}
		return srcErrores;
	}
	
	/**
	 * Created without a model, so it has no columns until setModeloDatos installs the
	 * ListaErroresModel. No renderer or column widths are set here because there are no columns to
	 * configure yet; only the focus keys are set up.
	 */
	private JTable getTblErrores() {
		if (tblErrores == null) {
			tblErrores = new JTable();
			
			tblErrores.setName("Declarantes");
			tblErrores.setColumnSelectionAllowed(false);
			tblErrores.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

			KeyStroke ctrlTab = KeyStroke.getKeyStroke("ctrl TAB");
			KeyStroke tab = KeyStroke.getKeyStroke("TAB");
			
			Set set = new HashSet(tblErrores.getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
			set.remove(ctrlTab);
			set.add(tab);
			tblErrores.setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, set);

			tblErrores.getInputMap().put(ctrlTab, "TAB");
			tblErrores.setShowGrid(false);
			tblErrores.updateUI();
			
		}

		return tblErrores;
	}

	/**
	 * Formats a value that is already in percent units, with exactly two decimals and a trailing
	 * "%", using the default locale's symbols and grouping; the value is not multiplied by 100.
	 * For example, under an English locale 12.5 gives "12.50%", 0 gives "0.00%" and 1234.5 gives
	 * "1,234.50%".
	 */
	private String NumeroFormateado( double numero ){
		String cadena = new String();
		
		DecimalFormat decimalFormat = new DecimalFormat();
		
		// Setting both the minimum and the maximum to 2 pads 12 to "12.00" and rounds 3.14159 to
		// "3.14". Rounding uses DecimalFormat's default half-even mode, so 0.125 becomes "0.12".
		decimalFormat.setMaximumFractionDigits(2);
		decimalFormat.setMinimumFractionDigits(2);
		
		cadena = decimalFormat.format(numero);
		
		return cadena + "%";
	}
}
