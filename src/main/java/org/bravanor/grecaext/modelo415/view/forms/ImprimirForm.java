/*
 * Builds the print dialog. Two grouped radio buttons choose between a draft print and an auxiliary
 * print whose label comes from the model, and a SeleccionarImpresoPanel chooses whether to open
 * the result or save it to a file. The main button copies all three choices into the ImprimirModel
 * and closes the dialog if opening was chosen or a file name was given, while saving with no name
 * shows an error dialog and keeps the form open. The auxiliary button records a cancel and closes.
 * The model must be set before initialize because the second radio's label is read from it.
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

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.apache.commons.lang.StringUtils;
import org.bravanor.grecaext.modelo415.view.SwingUtils;
import org.bravanor.grecaext.modelo415.view.forms.models.DialogoAuxiliarModel;
import org.bravanor.grecaext.modelo415.view.forms.models.ImprimirModel;
import org.bravanor.grecaext.modelo415.view.panels.SeleccionarImpresoPanel;

public class ImprimirForm extends AuxiliarForm {

  private JRadioButton radImpBorrador = null;
  /**
   * Its label is read from the model when the button is first built.
   */
  private JRadioButton radImpAuxiliar = null;
  private SeleccionarImpresoPanel seleccionarImpresoPanel = null;
  private JFrame padre = null;

  private static final int hSize = 530;
  /**
   * A height of 330 leaves room under the radios at y 20 and 47 for the print panel, which starts
   * at y 82 and is 152 pixels high, ending at 234.
   */
  private static final int vSize = 330;

  private ImprimirModel modeloDatos = null;

  /**
   * This is the default constructor
   */
  public ImprimirForm() {
    super(new ImprimirModel(), hSize, vSize);
    // Replaces the model passed to super, and must happen before initialize, because
    // getRadImpAuxiliar reads its text from modeloDatos and a null field would throw
    // NullPointerException.
    this.setModeloDatos(new ImprimirModel());
    this.initialize();
  }

  public JFrame getPadre() {
    return padre;
  }

  public void setPadre(JFrame padre) {
    this.padre = padre;
  }

  public ImprimirForm(JFrame padre, ImprimirModel modeloDatos) {
    super(modeloDatos, hSize, vSize);
    this.setModeloDatos(modeloDatos);
    this.setPadre(padre);
    this.initialize();

    // Añadir listener de eventos para los botones de la ventana.
    this.addListenerBotones();

    // ************ EVENTOS TECLADO ************
    this.setFocusTraversalPolicy(new FocusTraversalPolicy() {
      @Override
      public Component getComponentAfter(Container focusCycleRoot,
          Component component) {
        return obtenerComponenteAfter(component);
      }

      @Override
      public Component getComponentBefore(Container focusCycleRoot,
          Component component) {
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
  public ImprimirModel getModeloDatos() {
    return this.modeloDatos;
  }

  public void setModeloDatos(ImprimirModel modeloDatos) {
    super.setModeloDatos(modeloDatos);
    this.modeloDatos = modeloDatos;
  }

  /**
   * This method initializes this
   * 
   */
  private void initialize() {
    this.setTitle("Imprimir");
    this.setSize(new Dimension(hSize, vSize));
    this.setLocation(new Point(0, 0));
    // Grouping makes the two print modes mutually exclusive; the lazy getters return the same
    // instances that are then added to the content pane.
    ButtonGroup bgrModosImpresion = new ButtonGroup();
    bgrModosImpresion.add(this.getRadImpBorrador());
    bgrModosImpresion.add(this.getRadImpAuxiliar());

    this.getContentPane().add(this.getRadImpBorrador(), null);
    this.getContentPane().add(this.getRadImpAuxiliar(), null);
    this.getContentPane().add(this.getSeleccionarImpresoPanel(), null);
  }

  /**
   * This method initializes radImpBorrador
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getRadImpBorrador() {
    if (this.radImpBorrador == null) {
      this.radImpBorrador = new JRadioButton();
      this.radImpBorrador.setBounds(new Rectangle(16, 20, 139, 18));
      this.radImpBorrador.setText("Imprimir borrador");
      // Draft is the initial choice, so one option in the group is selected from the start.
      this.radImpBorrador.setSelected(true);
    }
    return this.radImpBorrador;
  }

  /**
   * This method initializes radImpAuxiliar
   * 
   * @return javax.swing.JRadioButton
   */
  private JRadioButton getRadImpAuxiliar() {
    if (this.radImpAuxiliar == null) {
      this.radImpAuxiliar = new JRadioButton();
      this.radImpAuxiliar.setBounds(new Rectangle(16, 47, 139, 18));
      // The text comes from the model, so modeloDatos must be non-null on the first call.
      this.radImpAuxiliar.setText(modeloDatos.getTextoImpresionAuxiliar());
    }
    return this.radImpAuxiliar;
  }

  /**
   * This method initializes seleccionarImpresoPanel
   * 
   * @return javax.swing.JPanel
   */
  private SeleccionarImpresoPanel getSeleccionarImpresoPanel() {
    if (this.seleccionarImpresoPanel == null) {
      this.seleccionarImpresoPanel = new SeleccionarImpresoPanel();
      this.seleccionarImpresoPanel.setBounds(new Rectangle(9, 82, 509, 152));
    }
    return this.seleccionarImpresoPanel;
  }

  public Component obtenerComponenteAfter(Component componente) {
    // Tab goes draft, auxiliary, open, save, Examinar of the nested file panel, main button,
    // auxiliary button, then back to draft; any other component yields null.
    if (componente.equals(this.getRadImpBorrador())) {
      return this.getRadImpAuxiliar();
    } else if (componente.equals(this.getRadImpAuxiliar())) {
      return this.getSeleccionarImpresoPanel().getRadioButtonAbrir();
    } else if (componente.equals(this.getSeleccionarImpresoPanel()
        .getRadioButtonAbrir())) {
      return this.getSeleccionarImpresoPanel().getRadioButtonGuardar();
    } else if (componente.equals(this.getSeleccionarImpresoPanel()
        .getRadioButtonGuardar())) {
      return this.getSeleccionarImpresoPanel().getSeleccionarFicheroPanel()
          .getButtonExaminar();
    } else if (componente.equals(this.getSeleccionarImpresoPanel()
        .getSeleccionarFicheroPanel().getButtonExaminar())) {
      return this.getButtonPrincipal();
    } else if (componente.equals(this.getButtonPrincipal())) {
      return this.getButtonAuxiliar();
    } else if (componente.equals(this.getButtonAuxiliar())) {
      return this.getRadImpBorrador();
    } else {
      return null;
    }
  }

  public Component obtenerComponenteBefore(Component componente) {
    // Reverse of obtenerComponenteAfter, so Shift+Tab from the draft radio wraps to the auxiliary
    // button.
    if (componente.equals(this.getRadImpBorrador())) {
      return this.getButtonAuxiliar();
    } else if (componente.equals(this.getButtonAuxiliar())) {
      return this.getButtonPrincipal();
    } else if (componente.equals(this.getButtonPrincipal())) {
      return this.getSeleccionarImpresoPanel().getSeleccionarFicheroPanel()
          .getButtonExaminar();
    } else if (componente.equals(this.getSeleccionarImpresoPanel()
        .getSeleccionarFicheroPanel().getButtonExaminar())) {
      return this.getSeleccionarImpresoPanel().getRadioButtonGuardar();
    } else if (componente.equals(this.getSeleccionarImpresoPanel()
        .getRadioButtonGuardar())) {
      return this.getSeleccionarImpresoPanel().getRadioButtonAbrir();
    } else if (componente.equals(this.getSeleccionarImpresoPanel()
        .getRadioButtonAbrir())) {
      return this.getRadImpAuxiliar();
    } else if (componente.equals(this.getRadImpAuxiliar())) {
      return this.getRadImpBorrador();
    } else {
      return null;
    }
  }

  public Component obtenerComponenteDefault() {
    return this.getRadImpBorrador();
  }

  private void addListenerBotones() {
    ActionListener actionListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        JComponent component = (JComponent) e.getSource();
        String nombre = component.getName();
        // Buttons are told apart by component name, compared ignoring case.
        if (nombre.equalsIgnoreCase("BotonPrincipal")) {
          // All choices are written before validation, and aceptar becomes true even when the
          // dialog then stays open.
          modeloDatos.setImprimirBorrador(isSeleccionadoRadImpBorrador());
          modeloDatos.getSeleccionarImpresoModel().setAbrir(
              seleccionarImpresoPanel.isSeleccionadoRadAbrir());
          modeloDatos.getSeleccionarImpresoModel().setArchivo(
              seleccionarImpresoPanel.getSeleccionarFicheroPanel()
                  .getNombreFichero());
          modeloDatos.setAceptar(true);

          // Opening needs no file name, so the dialog closes at once; saving closes it only with a
          // non-empty name. For example, with save selected and an empty name, the error dialog is
          // shown and this form stays visible.
          if (seleccionarImpresoPanel.isSeleccionadoRadAbrir()) {
            setVisible(false);
          } else if (!StringUtils.isEmpty(seleccionarImpresoPanel
              .getSeleccionarFicheroPanel().getNombreFichero())) {
            setVisible(false);
          } else {
            DialogoAuxiliarModel aceptarCancelarModel = new DialogoAuxiliarModel(
                "/org/bravanor/grecaext/modelos/view/imgs/ErrorGrave2.gif",
                "<html>Si utiliza la opción 'Guardar' debe seleccionar una ubicación y <br>un nombre para el documento que contiene los impresos.",
                "Aceptar", "");
            DialogoAuxiliarForm dialogo = new DialogoAuxiliarForm(
                aceptarCancelarModel);
            SwingUtils.centrar(padre, dialogo);
            dialogo.setVisible(true);
            aceptarCancelarModel = dialogo
                .getModeloDatos();
          }
        } else if (nombre.equalsIgnoreCase("BotonAuxiliar")) {
          // Cancel changes only aceptar, leaving the other model fields as they were.
          modeloDatos.setAceptar(false);
          setVisible(false);
        } else if (nombre.equalsIgnoreCase("Examinar")) {
        }
      }
    };
    super.addListenerBotones(actionListener);
  }

  /**
   * Because the group starts with draft selected, false means the auxiliary print option is
   * chosen.
   */
  public boolean isSeleccionadoRadImpBorrador() {
    return this.getRadImpBorrador().isSelected();
  }
}
