/*
 * Shows a file-selection dialog for importing, made of a SeleccionarFicheroPanel plus the main and
 * auxiliary buttons inherited from AuxiliarForm. Pressing the main button stores the chosen file
 * name in the ImportarModel and closes the dialog only if that name is non-empty, otherwise it
 * shows an error dialog. The auxiliary button marks the model as not accepted and closes.
 * Subclasses can pass a window height, and the file panel is positioned from it. The
 * three-argument constructor also installs a focus cycle through Examinar, the main button and the
 * auxiliary button.
 */
package org.bravanor.grecaext.modelo415.view.forms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JFrame;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.view.SwingUtils;
import org.bravanor.grecaext.modelo415.view.forms.models.DialogoAuxiliarModel;
import org.bravanor.grecaext.modelo415.view.forms.models.ImportarModel;
import org.bravanor.grecaext.modelo415.view.panels.SeleccionarFicheroPanel;

public class ImportarForm extends AuxiliarForm {

  private SeleccionarFicheroPanel seleccionarFicheroPanel = null;
  private JFrame                  padre                   = null;

  /**
   * Default window size is 530 by 170; with this height the file panel sits at y 170 - 151 = 19.
   */
  private static final int        hSize                   = 530;
  private static final int        vSize                   = 170;

  /**
   * Alto de la ventana; los formularios derivados pueden indicar otro.
   */
  private int                     vNewSize                = 0;

  /**
   * Typed reference to the model also handed to AuxiliarForm; setModeloDatos keeps both references
   * on the same instance.
   */
  private ImportarModel           modeloDatos;

  /**
   * This is the default constructor
   */
  public ImportarForm() {
    super(new ImportarModel(), hSize, vSize);
    // Must be set before initialize, which sizes the window and places the file panel from
    // vNewSize.
    vNewSize = vSize;
    this.setModeloDatos(new ImportarModel());
    this.initialize();
  }

  public JFrame getPadre() {
    return padre;
  }

  public void setPadre(JFrame padre) {
    this.padre = padre;
  }

  /**
   * @param padre
   * @param modeloDatos
   * @param vNewSize
   */
  public ImportarForm(JFrame padre, ImportarModel modeloDatos, int vNewSize) {
    super(modeloDatos, hSize, vNewSize);
    // Assigned after super returns and after the field initializer to 0 has run;
    // getSeleccionarFicheroPanel reads this value when it first builds the panel.
    this.vNewSize = vNewSize;
    this.setModeloDatos(modeloDatos);
    this.setPadre(padre);
    // initialize has to run before addListenerBotones so that the listener's direct reads of
    // seleccionarFicheroPanel find it already created.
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

  public ImportarForm(JFrame padre, ImportarModel modeloDatos) {
    // Uses the default height of 170.
    this(padre, modeloDatos, vSize);
  }

  @Override
  public ImportarModel getModeloDatos() {
    return modeloDatos;
  }

  public void setModeloDatos(ImportarModel modeloDatos) {
    super.setModeloDatos(modeloDatos);
    this.modeloDatos = modeloDatos;
  }

  /**
   * This method initializes this
   * 
   */
  private void initialize() {
    this.setTitle("Importar");
    this.setSize(new Dimension(hSize, vNewSize));
    this.setLocation(new Point(0, 0));
    this.getContentPane().add(this.getSeleccionarFicheroPanel());
  }

  /**
   * This method initializes seleccionarFicheroPanel
   * 
   * @return javax.swing.JPanel
   */
  protected SeleccionarFicheroPanel getSeleccionarFicheroPanel() {
    if (this.seleccionarFicheroPanel == null) {
      this.seleccionarFicheroPanel = new SeleccionarFicheroPanel();
      // The panel's top is placed 151 pixels above the window's height: 170 gives y 19, 230 gives
      // y 79. Its bounds are fixed when the panel is first built, so vNewSize must be set before
      // the first call.
      this.seleccionarFicheroPanel.setBounds(new Rectangle(6, vNewSize - 151, 510, 43));
      this.seleccionarFicheroPanel.setNombreArchivo(false);
    }
    return this.seleccionarFicheroPanel;
  }

  public Component obtenerComponenteAfter(Component componente) {
    // Tab goes Examinar, main button, auxiliary button and back to Examinar; components outside
    // this cycle yield null.
    if (componente.equals(this.getSeleccionarFicheroPanel().getButtonExaminar())) {
      return this.getButtonPrincipal();
    } else if (componente.equals(this.getButtonPrincipal())) {
      return this.getButtonAuxiliar();
    } else if (componente.equals(this.getButtonAuxiliar())) {
      return this.getSeleccionarFicheroPanel().getButtonExaminar();
    } else {
      return null;
    }
  }

  /**
   * Reverse of obtenerComponenteAfter, so Shift+Tab from Examinar wraps to the auxiliary button.
   */
  public Component obtenerComponenteBefore(Component componente) {
    if (componente.equals(this.getButtonAuxiliar())) {
      return this.getButtonPrincipal();
    } else if (componente.equals(this.getButtonPrincipal())) {
      return this.getSeleccionarFicheroPanel().getButtonExaminar();
    } else if (componente.equals(this.getSeleccionarFicheroPanel().getButtonExaminar())) {
      return this.getButtonAuxiliar();
    } else {
      return null;
    }
  }

  public Component obtenerComponenteDefault() {
    return this.getSeleccionarFicheroPanel().getButtonExaminar();
  }

  private void addListenerBotones() {
    ActionListener actionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JComponent component = (JComponent) e.getSource();
        String nombre = component.getName();
        // Buttons are told apart by component name, compared ignoring case.
        if (nombre.equalsIgnoreCase("BotonPrincipal")) {
          modeloDatos.getSeleccionarFicheroModel().setArchivo(
              seleccionarFicheroPanel.getNombreFichero());
          // Aceptar becomes true before the name check, so it stays true even when the error
          // dialog keeps this window open.
          modeloDatos.setAceptar(true);
          // An empty or null name keeps the dialog visible and shows an error centred on the
          // parent frame, letting the user choose a file and press again.
          if (!StringUtils.isEmpty(seleccionarFicheroPanel.getNombreFichero())) {
           setVisible(false);
          } else {
            DialogoAuxiliarModel aceptarCancelarModel = new DialogoAuxiliarModel(
                "/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif",
                "<html>Debe seleccionar la ubicación y el nombre del fichero <br>del fichero que contiene los datos.",
                "Aceptar", "");
            DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(aceptarCancelarModel);
            SwingUtils.centrar(padre, dialogo);
            dialogo.setVisible(true);
            aceptarCancelarModel = dialogo.getModeloDatos();
          }
        } else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
          modeloDatos.setAceptar(false);
          setVisible(false);
        }
      }
    };
    super.addListenerBotones(actionListener);
  }

}
