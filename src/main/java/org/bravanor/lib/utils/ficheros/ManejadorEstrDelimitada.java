package org.bravanor.lib.utils.ficheros;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang.ObjectUtils;
import org.bravanor.lib.negocio.excepciones.ExAcceso;
import org.bravanor.lib.negocio.excepciones.ExAplicacion;
import org.bravanor.lib.negocio.excepciones.ExCampoIncorrecto;
import org.bravanor.lib.negocio.excepciones.ExErrorGrave;

/**
 * Manejador de ficheros de texto con estructura delimitada ({@link EstDelimitada}).
 * 
 */
public final class ManejadorEstrDelimitada extends ManejadorFichero {

	/**
	 * @param fname
	 *            Nombre del fichero
	 * @param est
	 *            Estructura que contiene los metadatos del fichero.
	 * @throws ExAplicacion
	 */
	public ManejadorEstrDelimitada(String fname, EstDelimitada est)
			throws ExAplicacion {
		super(fname, est);
	}
	
	public ManejadorEstrDelimitada(String fname, EstDelimitada est, boolean crearSN)
			throws ExAplicacion {
		super(fname, est, crearSN);
	}


	@Override
	public Object leer() throws ExAplicacion{
		String l = null;
		Object obj = null;
		try {
			// At end of input readLine gives null, so leer returns null.
			l = this.raf.readLine();
			obj = construirObjeto (l);
		} catch (IOException e) {
			
			throw new ExAcceso(3, e.toString(), ExAcceso.TIPO_FUENTE_SF,  "Sistema de ficheros");
		}
		return obj;
	}
	
	@Override
	public Object leer(long linea) throws ExAplicacion{
		this.getPosicion(linea);
		return this.leer();
		
	}
	
	@Override
	public EstDelimitada getEstructura() {
		return (EstDelimitada)this.estructura;
	}

	@Override
	public boolean escribir(Object obj) throws ExAplicacion {
		String lineaFich = null;
		
		if (!this.isAbierto()) 
			throw new ExAcceso(5, "El fichero no est\u00e1 abierto", ExAcceso.TIPO_FUENTE_SF,  "Sistema de ficheros");
		if (obj == null) throw new ExCampoIncorrecto();
		try {
			// Always appends at the end, whatever the current read position.
			this.raf.seek(this.raf.length());
			lineaFich = construirCadena (obj); //datos a escribir
			this.raf.write(lineaFich.getBytes("ISO-8859-1"));
		
		} catch (IOException e) {
			throw new ExAcceso(5, "Error al escribir en el fichero", ExAcceso.TIPO_FUENTE_SF,  "Sistema de ficheros");
		}
		return true;
	}

	/**
	 * Obtiene la lista de tokens de una línea, separados por el separador de campo y sin el delimitador de campo.
	 * Los tokens delimitados que contienen el separador se vuelven a unir.
	 * @param lineaFichero línea de entrada.
	 */
	private List<String> obtenerTokens(String lineaFichero){
		String dc = null;
		String sc = null;
		sc = this.getEstructura().getSeparadorCampo().toString();
        // Escaped so that the separator and delimiter match literally inside the regular
        // expressions.
        if (getCaracteresEspeciales().contains(this.getEstructura().getSeparadorCampo())) {
        	sc = "\\"+sc;
        }
        dc = ObjectUtils.toString(this.getEstructura().getDelimitadorCampo());
        if (getCaracteresEspeciales().contains(this.getEstructura().getDelimitadorCampo())) {
        	dc = "\\"+dc;
        }
        // expTotal matches a token fully enclosed by the delimiter, or any token when there is no
        // delimiter. expFinal matches a fragment that closes a delimited value split by the separator.
        String expTotal = dc.length() == 0 ? ".*" : "^"+dc+"[^"+dc+"]*"+dc+"$";
        String expFinal = "[^"+dc+"]*"+dc+"$";
        
		StringTokenizer st = new StringTokenizer(lineaFichero, sc);
		ArrayList <String> stack = new ArrayList<String>();
		String token = null;
		ArrayList <String>tokens = new ArrayList<String>();
		// nextToken never returns null, so the loop ends when it throws NoSuchElementException,
		// which the empty catch absorbs. StringTokenizer also drops empty fields, so "a;;b" yields
		// two tokens.
		try {
			while ((token=st.nextToken())!=null) {
				if (token.matches(expTotal)) {
					// Fragments still pending without a closing delimiter are emitted as their own
					// token before the complete one.
					if (stack.size()>0) {
						tokens.add(obtenerToken(stack).replaceAll("^"+dc,"").replaceAll(dc+"$",""));
					}
					tokens.add(token.replaceAll("^"+dc,"").replaceAll(dc+"$",""));
				} else if (token.matches(expFinal)) {
					// Reassembles values that contain the separator. With ';' and '"', the field
					// "a;b" splits into "a and b". The first fragment is stacked, the second
					// matches expFinal, and they are joined back into a;b.
					stack.add(token);
					tokens.add(obtenerToken(stack).replaceAll("^"+dc,"").replaceAll(dc+"$",""));
				} else {
					stack.add(token);	
				}
			}	
		} catch(NoSuchElementException e) {
		}
		
		// Flushes fragments left at the end of the line, such as an unclosed value.
		if (stack.size()>0) {
			tokens.add(obtenerToken(stack).replaceAll("^"+dc,"").replaceAll(dc+"$",""));
		}
		
		
		
		return tokens;
		
	}

	/**
	 * Une los tokens acumulados con el separador de campo y vacía la pila.
	 * @param stack tokens acumulados
	 * @return token unido
	 */
	private String obtenerToken(ArrayList<String> stack) {
		StringBuffer tokenUnido = new StringBuffer("");
		for (int i = 0; i < stack.size(); i++) {
			if (tokenUnido.length()!=0) {
				tokenUnido.append(this.getEstructura().getSeparadorCampo());
			}
			tokenUnido.append(stack.get(i));
		}
		// Callers rely on the stack being emptied here before the next fragment is collected.
		stack.clear();
		
		return tokenUnido.toString();
	}
	

	/**
	 * Devuelve un objeto relleno con los parámetros en función de una cadena de caracteres
	 * @param l linea con los parámetros.
	 * @return objeto relleno, o null si la línea es null
	 * @throws ExAplicacion 
	 */
	@Override
	protected Object construirObjeto (String l) throws ExAplicacion {
		Object obj = null;
		if (l!=null){
			try {
				// The record class needs a public no-argument constructor; any failure here
				// becomes ExErrorGrave.
				obj = this.estructura.clase.getConstructor().newInstance();
			} catch (Exception e) {
				throw new ExErrorGrave(0, e.toString());
			} 
						
			List<String> tokens = obtenerTokens(l);
			List<String> nombres = this.getEstructura().getNombres();
			// The token count must equal the number of fields exactly; dropped empty fields also
			// trigger this.
			if (nombres.size()!=tokens.size()) {
				throw new ExErrorGrave(20, "Las lineas del fichero no coinciden con la estructura");
			}
			for (int i = 0; i < nombres.size(); i++){
				try {
					// BeanUtils converts the text to the property type. Access errors are ignored,
					// so that property keeps its default value.
					BeanUtils.setProperty(obj,nombres.get(i), tokens.get(i));
				} catch (IllegalAccessException e) {
					
				} catch (InvocationTargetException e) {
					
				}
			}
		}
		return obj;
		
	}
	/**
	 * Devuelve la cadena de caracteres a escribir en el fichero a partir del objeto pasado por parámetro
	 * @param obj clase origen a transformar
	 * @return objeto tranformado
	 * @throws ExAplicacion
	 */
	@Override
	protected String construirCadena (Object obj) throws ExAplicacion {
		StringBuffer linea = null;
		String valor = null;
		String dc = null;
		String sc = null;
		sc = this.getEstructura().getSeparadorCampo().toString();
		dc = ObjectUtils.toString(this.getEstructura().getDelimitadorCampo());
		if (obj!=null){
			linea = new StringBuffer();
			List<String> nombres = this.getEstructura().getNombres();
			for (int i = 0; i < nombres.size(); i++) {
				valor="";
				long tamFichero = 0;
				try {
					tamFichero = this.raf.length();
				} catch (IOException e1) {
					throw new ExErrorGrave(2, "Problema al leer el fichero"); 
				}
				try {
					valor = BeanUtils.getProperty(obj, nombres.get(i));
					// Delimiter characters are removed from the value so it cannot close the field
					// early. Separators are kept and rejoined when reading.
					valor = valor == null ? "" : dc.length() == 0 ? valor : valor.replaceAll(ManejadorEstrDelimitada.escapar(this.getEstructura().getDelimitadorCampo()),"");
				} catch (NoSuchMethodException e) {
					throw new ExErrorGrave(0, e.toString());
				} catch (IllegalAccessException e) {
					throw new ExErrorGrave(0, e.toString());
				} catch (InvocationTargetException e) {
					throw new ExErrorGrave(0, e.toString());
				}
				
				
				// Every value is enclosed in the delimiter, if any, even an empty one.
				valor = dc + valor + dc;
				
				if (linea.length()>0) {
					linea.append(sc);
				}
				// The line terminator goes before the record when the file is not empty, so the
				// file never ends with one. After two writes it holds rec1 + finLinea + rec2.
				if (linea.length() == 0 && tamFichero!=0){
					linea.append(this.finLinea);
				}
				linea.append(valor);
			
			}

		} else {
			throw new ExCampoIncorrecto();
		}
		return linea.toString();
	}

	/**
	 * Regular expression metacharacters escaped by escapar; a new set is built on every call.
	 */
	protected static HashSet<Character> getCaracteresEspeciales() {
		HashSet<Character> ce = new HashSet <Character>();
		ce.add(new Character('?'));
		ce.add(new Character('*'));
		ce.add(new Character('('));
		ce.add(new Character(')'));
		ce.add(new Character('['));
		ce.add(new Character(']'));
		ce.add(new Character('{'));
		ce.add(new Character('}'));
		ce.add(new Character('+'));
		ce.add(new Character('^'));
		ce.add(new Character('$'));
		ce.add(new Character('\\'));
		return ce;
	}
	
    protected static String escapar(Character caracter) {
    	
    	if (getCaracteresEspeciales().contains(caracter)) {
    		return "\\"+caracter.toString();
    	} else {
    		return caracter.toString();	
    	}
    }
}
