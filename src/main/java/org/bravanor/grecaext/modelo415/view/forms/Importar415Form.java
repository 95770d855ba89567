/*
 * Builds the import dialog variant that adds, above the file chooser inherited from ImportarForm,
 * a check box for merging into the current presentation and a combo of source formats read from
 * the model. On the main button it copies the inverted check box, the chosen format code and the
 * file name into the shared Importar415Model, and hides itself only when a file name was given.
 * The auxiliary button marks the model as not accepted. The constructors run the parent setup
 * first, then replace its button listener with this form's own, and the two-argument one also
 * installs a five-control focus cycle.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelos.model.dto.Tabla;
import org.bravanor.grecaext.modelo415.view.SwingUtils415;
import org.bravanor.grecaext.modelo415.view.forms.models.DialogoAuxiliarModel;
import org.bravanor.grecaext.modelo415.view.forms.models.Importar415Model;

public class Importar415Form extends ImportarForm {

  /**
   * Ticked by default; its negation becomes nuevaPresentacion in the model when the main button is
   * pressed.
   */
  private JCheckBox             chkActual    = null;
  private JLabel                lblFormato   = null;
  private JComboBox             cmbFormato   = null;
  private JLabel                lblNota      = null;

  /**
   * The height 230 is passed to the parent as its window height, so the inherited file panel lands
   * at y 230 - 151 = 79, below the format row that spans y 49 to 71.
   */
  private static final int      hSize        = 530;
  private static final int      vSize        = 230;

  /**
   * Holds the same object as the parent's model field, kept in step by setModeloDatos; the
   * listener reads this field when a button fires, so a later setModeloDatos takes effect without
   * registering the listener again.
   */
  private Importar415Model      modeloDatos;

  /**
   * This is the default constructor
   */
  public Importar415Form() {
    // The parent constructor registers its own button listener and focus policy. The
    // addListenerBotones call below replaces that parent listener, so the check box and the format
    // are recorded too.
    super(null, new Importar415Model(), vSize);
    // Replaces the model handed to super with a fresh one; this overload also updates the parent's
    // field, so both levels share the new instance.
    this.setModeloDatos(new Importar415Model());
    this.initialize();

    // Añadir listener de eventos para los botones de la ventana.
    this.addListenerBotones();
  }

  public Importar415Form(JFrame padre, Importar415Model modeloDatos) {
    // Passing vSize makes the parent size the window and place the file panel for this taller
    // layout before initialize adds the extra controls above it.
    super(padre, modeloDatos, vSize);
    this.setModeloDatos(modeloDatos);
    this.setPadre(padre);
    this.initialize();

    // Añadir listener de eventos para los botones de la ventana.
    this.addListenerBotones();

    // ************ EVENTOS TECLADO ************
    this.setFocusTraversalPolicy(new FocusTraversalPolicy() {
      @Override
      public Component getComponentAfter(Container focusCycleRoot, Component component) {
        return obtenerComponenteAfter(component);
      }

      @Override
      public Component getComponentBefore(Container focusCycleRoot, Component component) {
        return obtenerComponenteBefore(component);
      }

      @Override
      public Component getFirstComponent(Container focusCycleRoot) {
        return null;
      }

      @Override
      public Component getLastComponent(Container focusCycleRoot) {
        return null;
      }

      @Override
      public Component getDefaultComponent(Container focusCycleRoot) {
        return obtenerComponenteDefault();
      }
    });
  }

  @Override
  public Importar415Model getModeloDatos() {
    return modeloDatos;
  }

  /**
   * Overloads rather than overrides the parent's ImportarModel setter; calling super keeps the
   * parent's field pointing at the same model, which the inherited file panel logic uses.
   */
  public void setModeloDatos(Importar415Model modeloDatos) {
    super.setModeloDatos(modeloDatos);
    this.modeloDatos = modeloDatos;
  }

  /**
   * This method initializes this
   * 
   */
  private void initialize() {
    this.setTitle("Importar");
    this.setSize(new Dimension(hSize, vSize));
    this.setLocation(new Point(0, 0));

    this.getContentPane().add(this.getLblFormato(), null);
    this.getContentPane().add(this.getCmbFormato(), null);
    this.getContentPane().add(this.getLblNota(), null);
    this.getContentPane().add(this.getChkActual(), null);
  }

  /**
   * This method initializes chkActual
   * 
   * @return javax.swing.JCheckBox
   */
  private JCheckBox getChkActual() {
    if (this.chkActual == null) {
      this.chkActual = new JCheckBox();
      this.chkActual.setName("presentacionActual");
      this.chkActual.setText("Incorporar los datos a la presentación actual");
      this.chkActual.setBounds(new Rectangle(13, 13, 250, 21));
      this.chkActual.setSelected(true);
    }
    return this.chkActual;
  }

  /**
   * This method initializes lblFormato
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getLblFormato() {
    if (this.lblFormato == null) {
      this.lblFormato = new JLabel();
      this.lblFormato.setBounds(new Rectangle(17, 50, 100, 21));
      this.lblFormato.setText("Formato: ");
    }
    return this.lblFormato;
  }

  /**
   * This method initializes cmbFormato
   * 
   * @return javax.swing.JComboBox
   */
  private JComboBox getCmbFormato() {
    if (this.cmbFormato == null) {
      this.cmbFormato = new JComboBox();
      this.cmbFormato.setBounds(new Rectangle(74, 49, 177, 22));
      this.cmbFormato.removeAllItems();
      // Items are the descriptions in list order; getFormatoSeleccionado relies on the combo index
      // matching the position in getFormatos, so that list must keep its order after the combo is
      // built.
      for (Tabla formato : this.modeloDatos.getFormatos()) {
        this.cmbFormato.addItem(formato.getDescripcion());
      }
    }
    return this.cmbFormato;
  }

  /**
   * This method initializes lblNota
   * 
   * @return javax.swing.JLabel
   */
  private JLabel getLblNota() {
    if (this.lblNota == null) {
      this.lblNota = new JLabel();
      this.lblNota.setBounds(new Rectangle(260, 40, 250, 40));
      this.lblNota.setFont(new Font("Tahoma", Font.PLAIN, 10));
      this.lblNota
          .setText("<html>(*) El formato a seleccionar es el que corresponde <br>a los datos de origen.</html>");
    }
    return this.lblNota;
  }

  @Override
  public Component obtenerComponenteAfter(Component componente) {
    // Tab goes check box, format combo, Examinar, main button, auxiliary button, then back to the
    // check box; any other component yields null.
    if (componente.equals(this.getChkActual())) {
      return this.getCmbFormato();
    } else if (componente.equals(this.getCmbFormato())) {
      return this.getSeleccionarFicheroPanel().getButtonExaminar();
    } else if (componente.equals(this.getSeleccionarFicheroPanel().getButtonExaminar())) {
      return this.getButtonPrincipal();
    } else if (componente.equals(this.getButtonPrincipal())) {
      return this.getButtonAuxiliar();
    } else if (componente.equals(this.getButtonAuxiliar())) {
      return this.getChkActual();
    } else {
      return null;
    }
  }

  @Override
  public Component obtenerComponenteBefore(Component componente) {
    // Exact reverse of obtenerComponenteAfter, so Shift+Tab from the check box wraps round to the
    // auxiliary button.
    if (componente.equals(this.getButtonAuxiliar())) {
      return this.getButtonPrincipal();
    } else if (componente.equals(this.getButtonPrincipal())) {
      return this.getSeleccionarFicheroPanel().getButtonExaminar();
    } else if (componente.equals(this.getSeleccionarFicheroPanel().getButtonExaminar())) {
      return this.getCmbFormato();
    } else if (componente.equals(this.getCmbFormato())) {
      return this.getChkActual();
    } else if (componente.equals(this.getChkActual())) {
      return this.getButtonAuxiliar();
    } else {
      return null;
    }
  }

  @Override
  public Component obtenerComponenteDefault() {
    return this.getChkActual();
  }

  private void addListenerBotones() {
    ActionListener actionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JComponent component = (JComponent) e.getSource();
        String nombre = component.getName();
        // Buttons are told apart by component name, compared ignoring case.
        if (nombre.equalsIgnoreCase("BotonPrincipal")) {
          // A ticked box means the data joins the current presentation, so a new presentation is
          // requested only when it is cleared.
          modeloDatos.setNuevaPresentacion(!getChkActual().isSelected());
          modeloDatos.setFormatoFichero(getFormatoSeleccionado());
          modeloDatos.getSeleccionarFicheroModel().setArchivo(
              getSeleccionarFicheroPanel().getNombreFichero());
          // Aceptar is set before the file name is checked, so it is already true while the error
          // dialog keeps this form open.
          modeloDatos.setAceptar(true);
          // Only a non-empty name hides the form; otherwise an error dialog centred on the parent
          // window is shown and the user can pick a file and press again.
          if (!StringUtils.isEmpty(getSeleccionarFicheroPanel().getNombreFichero())) {
            setVisible(false);
          } else {
            DialogoAuxiliarModel aceptarCancelarModel = new DialogoAuxiliarModel(
                "/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif",
                "<html>Debe seleccionar la ubicación y el nombre del fichero <br>del fichero que contiene los datos.",
                "Aceptar", "");
            DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(aceptarCancelarModel);
            SwingUtils415.centrar(getPadre(), dialogo);
            dialogo.setVisible(true);
            aceptarCancelarModel = dialogo.getModeloDatos();
          }
        } else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
          modeloDatos.setAceptar(false);
          setVisible(false);
        }
      }
    };
    super.deleteListenerBotones();
    super.addListenerBotones(actionListener);
  }

  private int getFormatoSeleccionado() {
    // Maps the combo's selected index back to the Tabla at the same position and parses its
    // codigo, so a non-numeric code makes Integer.parseInt throw NumberFormatException; for
    // example, selecting the second entry reads getFormatos().get(1).getCodigo().
    return Integer.parseInt(this.modeloDatos.getFormatos()
        .get(this.getCmbFormato().getSelectedIndex()).getCodigo());
  }

}
