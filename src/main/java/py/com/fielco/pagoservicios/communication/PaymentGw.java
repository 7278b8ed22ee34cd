package py.com.fielco.pagoservicios.communication;

import com.welvavia.michi.exception.APIException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import javax.xml.rpc.ServiceException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import py.com.fielco.auth.bean.Session;
import py.com.fielco.pagoservicios.beans.CampoErrorTrad;
import py.com.fielco.pagoservicios.beans.FormularioDTOTrad;
import py.com.fielco.pagoservicios.beans.InfoRendering;
import py.com.fielco.pagoservicios.beans.Rendering;
import py.com.fielco.pagoservicios.beans.forms.Form;
import py.com.fielco.pagoservicios.beans.forms.fields.Field;
import py.com.fielco.pagoservicios.beans.forms.fields.FieldResponder;
import py.com.fielco.pagoservicios.beans.forms.fields.FieldResponderItem;
import py.com.fielco.pagoservicios.beans.forms.fields.FinishButtonField;
import py.com.fielco.pagoservicios.beans.forms.fields.InputTextField;
import py.com.fielco.pagoservicios.beans.forms.fields.KeyValue;
import py.com.fielco.pagoservicios.beans.forms.fields.LabelField;
import py.com.fielco.pagoservicios.beans.forms.fields.ListField;
import py.com.fielco.pagoservicios.beans.forms.fields.ListOption;
import py.com.fielco.pagoservicios.beans.forms.fields.Option;
import py.com.fielco.pagoservicios.beans.forms.fields.SelectDetallesField;
import py.com.fielco.pagoservicios.beans.forms.fields.SelectField;
import py.com.fielco.pagoservicios.beans.forms.fields.SubmitButtonField;
import py.com.fielco.pagoservicios.beans.forms.fields.SummaryField;
import py.com.fielco.pagoservicios.ws.IRshkAP;
import py.com.fielco.pagoservicios.ws.RshkAPLocator;
import py.com.fielco.pagoservicios.ws.beans.CampoDTO;
import py.com.fielco.pagoservicios.ws.beans.ClasificacionDTO;
import py.com.fielco.pagoservicios.ws.beans.FormularioDTO;
import py.com.fielco.pagoservicios.ws.beans.GrupoDatosDTO;
import py.com.fielco.pagoservicios.ws.beans.ResponseDTOOfArrayOfFormularioDTOoCgl8MlL;
import py.com.fielco.pagoservicios.ws.beans.ServicioDTO;
import py.com.fielco.pagoservicios.ws.beans.TipoCampo;
import py.com.fielco.pagoservicios.ws.beans.TipoFormulario;

public class PaymentGw {

	private static Logger logger = LogManager.getLogger(PaymentGw.class);
	private String BasicHttpBinding_IRshkAP_address = "http://pagos.example/RSHKAP/RshkAP.svc/PagosWS";
	
	private IRshkAP getRshkAP() throws javax.xml.rpc.ServiceException {
		logger.info("PaymentGw.getRshkAP: " + String.format("**************** [%s]", BasicHttpBinding_IRshkAP_address));
		RshkAPLocator loc = new RshkAPLocator();
		loc.setBasicHttpBinding_IRshkAPEndpointAddress(BasicHttpBinding_IRshkAP_address);
		return loc.getBasicHttpBinding_IRshkAP();
	}
	
	public PaymentGw(String endPoint) {
		if (endPoint != null) BasicHttpBinding_IRshkAP_address = endPoint;
		
		this.initAccountParams();
	}
	
	/**
	 * A continuacion los ID que se utilizaran para la obtencion de datos rapidos actualmente se utiliza debitAccountNumber o detalles
	 */
	private static final String FieldsKey = "fields";
	private static final String fieldCuentasKey = "debitAccountNumber";
	private static final String fieldFacturasKey = "detalles";
	private static final String EXT_FORM_FIELD_KEY = "__extFormInfoField";
	
	/** 
	 * Devuelve un formulario con la lista de clasificaciones de servicios, y para cada
	 * clasificacion el formulario con su lista de servicios
	 * @param apiKey
	 * @return
	 * @throws PaymentGwException 
	 */
	public Form getServices(String apiKey) throws PaymentGwException {
		
		try {
			IRshkAP rshkAp = this.getRshkAP();
			ClasificacionDTO[] clasificaciones = rshkAp.getClasificaciones(apiKey);
	
			Form form = new Form();
			form.setId("class-list");
			form.setTitle("Pago de servicios");
			List fields = new ArrayList();
			
			// Creo la lista de opciones o items de la lista, cada item es una clasificacion de servicios
			List options = new ArrayList();
			// Estructura de dependencia entre items de la lista de clasificaciones (de servicios) y los
			// formularios de lista de servicios para cada una de las clasificaciones
			FieldResponder formResponder = new FieldResponder();
			// One map is shared by every iteration and handed to the responder again each time, so
			// after the loop it holds all classifications. A repeated code replaces the earlier
			// form.
			Map formResponderItems = new HashMap();
			
			if (clasificaciones != null && clasificaciones.length > 0) {
				for (int i=0; i < clasificaciones.length; i++) {
					ClasificacionDTO c = clasificaciones[i];
					Form formClas = null;
					String codClasificacion = c.getCodigo();
					
					// Creo el item o la opcion de la clasificacion actual 
					options.add(new Option(null, c.getCodigo(), c.getNombre()).setOrder("1"));
					// Creo el formulario de la lista de servicios para la clasif actual
					// creo la lista de opciones o items de la lista de servicios
					List servicesOptions = new ArrayList();
					
					ServicioDTO[] servicios = rshkAp.getServiciosPorClasificacion(apiKey, codClasificacion);
					for (int j=0; j < servicios.length; j++) {
						ServicioDTO servicioDTO = servicios[j];
						
						servicesOptions.add(new ListOption(null, 
								servicioDTO.getCodigo(), 
								servicioDTO.getNombre(), 
								servicioDTO.getDescripcion(),
								servicioDTO.getUrlImagen(), 
								servicioDTO.getSubServicios()).setOrder(servicioDTO.getNombre()));
					}
					
					// Ahora arreglo el orden de los items o servicios de la clasificación actual
					sortOptions(servicesOptions);
					
					// Armo el formulario
					formClas = new Form("services-list-" + (i+1), "Pago de servicios", 
							Arrays.asList(
									new Field[] {new ListField(Boolean.TRUE, "service-id", "Servicios", servicesOptions)}
									));
					formResponderItems.put(codClasificacion, new FieldResponderItem(codClasificacion, formClas));
					formResponder.setItems(formResponderItems);
				}
			}
			
			sortOptions(options);
			
			// Ahora creo el campo de tipo lista con las opciones y con la estructura de dependencia
			ListField listField = new ListField(Boolean.TRUE, "class-id", null, options);
			listField.setFieldResponder(formResponder);
			fields.add(listField);
			
			form.setFields(fields);
			
			return form;
		}
		catch (ServiceException e) {
			logger.error("Error en el api", e);
			throw new PaymentGwException(e);
		} catch (RemoteException e) {
			logger.error("Error al comunicarse con el Api de Pagos", e);
			throw new PaymentGwException(e);
		}
		
	}
	
	/**
	 * Sorts in place by the string order of each field, not numerically: "10" sorts before "9".
	 * The sort is stable, so equal keys keep their input order.
	 */
	private static void sortOptions(List options) {
		Collections.sort(options, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return ((Field)o1).getOrder().compareTo(((Field)o2).getOrder());
			}
		});
	}
	
	/** 
	 * Devuelve un formulario con los campos solicitados para poder realizar el pago
	 * @param json formulario recibido, con su identificador y los valores introducidos en sus campos
	 * @param apiKey
	 * @param sesion
	 * @return formulario con los campos para poder realizar el pago
	 * @throws PaymentGwException 
	 */
	public Form pay(JSONObject json, String apiKey, Session sesion) throws PaymentGwException {
		
		logger.debug("Form id :" + json.optString("id"));
		
		// This read is outside the try, so a missing "id" escapes as an unwrapped JSONException
		// instead of a PaymentGwException.
		String formID = json.getString("id");
		
		try {
			
			IRshkAP rshkAp = this.getRshkAP();
		
			RequestContext requestContext = new RequestContext();
			Form form = null;
			
			// An id that matches none of the branches returns null.
			if ("class-list".equals(formID)) {
				
				/*
				{"actionname":"ProcessForm", "id":"class-list", 
					"fields":[{"id":"class-id", "value":"PSEWEB"}]
				}
				*/
				String codClasificacion = stringValueOfItemWithId(json, "class-id", true);
				ServicioDTO[] servicios = rshkAp.getServiciosPorClasificacion(apiKey, codClasificacion);
				
				List options = new ArrayList();
				
				for (int i=0; i < servicios.length; i++) {
					ServicioDTO servicioDTO = servicios[i];
					options.add(new ListOption(null,
							servicioDTO.getCodigo(),
							servicioDTO.getSubServicios(),
							servicioDTO.getNombre(),
							servicioDTO.getDescripcion()));
				}

				form = new Form("services-list", "Pago de servicios", 
						Arrays.asList(
								new Field[] {new ListField(Boolean.TRUE, "service-id", "Servicios", options)}
								));
			}
			else if (formID.indexOf("services-list") != -1 ) {
				
				/*
				{"actionname":"ProcessForm", "id":"services-list", 
					"fields":[{"id":"service-id", "value":"114"}]
				}
				*/
				String codServicio = stringValueOfItemWithId(json, "service-id", true);
				
				// Obtenemos todos los campos que requiere el formulario para iniciar el pago
				// del servicio
				ResponseDTOOfArrayOfFormularioDTOoCgl8MlL iniciarPagoRet = rshkAp.iniciarPago(apiKey, codServicio, sesion.getAccessToken());
				
				FormularioDTO[] forms = iniciarPagoRet.getData();
				
				List fields = fieldsFromForms(requestContext, forms, sesion);
				
				// The transaction token travels with the form; the "init-payment-form" branch
				// requires it on the next request.
				fields.add(new Field(null, "token-tx", iniciarPagoRet.getTokenTransaccion()));
				
				if (requestContext.isAddNextButton()) {
					SubmitButtonField submitField = new SubmitButtonField("submit", "Siguiente");
					fields.add(submitField);
				}

				form = new Form("init-payment-form", "Pago de servicios", fields);
				// headerTitleOfForm appends a hidden title field to this form's list, so the form
				// must exist first. That hidden field lets later steps recover the title once
				// "service-id" is gone.
				form.setHeaderTitle(this.headerTitleOfForm(json, form));
				// Throws if any returned form carries an error, which discards the form built
				// above.
				setErrorsToForm(form, forms);
			}
			else if ("init-payment-form".equals(formID)) {
				/*
				 * Este es el momento donde se debe procesar el pago y obtener la siguiente parte del 
				 * formulario
				 */
				String tokenTx = stringValueOfItemWithId(json, "token-tx", true);
				// Null when the request has no "fields"; procesarPago then receives null.
				FormularioDTO[] formularios = this.formulariosFromJSON(json);
				
				FormularioDTO[] forms = rshkAp.procesarPago(apiKey, tokenTx, formularios);
				List fields = fieldsFromForms(requestContext, forms, sesion);
				
				// A confirmation or result form folds the visible labels into one summary at the
				// top and replaces the generic "Siguiente" button. Labels already hidden by an
				// earlier call are skipped.
				for (int i=0; i < forms.length; i++) {
					FormularioDTO iform = forms[i];
					if( iform.getTipoFormulario().equals(TipoFormulario.CONFIRMACION) ) {
						replaceInfoFieldsWithSummaryField(iform, 
								fields,
								Boolean.FALSE);

						SubmitButtonField submitField = new SubmitButtonField("submit", "Confirmar");
						fields.add(submitField);
						
						requestContext.setAddNextButton(false);
					} else if( iform.getTipoFormulario().equals(TipoFormulario.RESULTADO) ) {
						replaceInfoFieldsWithSummaryField(iform, 
								fields,
								Boolean.TRUE);

						FinishButtonField finishField = new FinishButtonField(null, "finish", "Finalizar");
						fields.add(finishField);
						
						requestContext.setAddNextButton(false);
					}
				}

				// Still true only if no confirmation or result form was returned above.
				if (requestContext.isAddNextButton()) {
					SubmitButtonField submitField = new SubmitButtonField("submit", "Siguiente");
					fields.add(submitField);
				}
				
				// The same token is sent back so the next step continues the same transaction.
				fields.add(new Field(null, "token-tx", tokenTx));
				
				form = new Form("init-payment-form", "Pago de servicios", fields);
				form.setHeaderTitle(this.headerTitleOfForm(json, form));
				setErrorsToForm(form, forms);
			}
			
			return form;
		} 
		catch (JSONException e) {
			logger.error("Ocurrio un error al parsear el Json", e);
			throw new PaymentGwException(e);
		}
		catch (ServiceException e) {
			logger.error("Error en el api ", e);
			throw new PaymentGwException(e);
		} catch (RemoteException e) {
			logger.error("Error al conectar al API de Pagos ", e);
			throw new PaymentGwException(e);
		}
	}
	
	private void replaceInfoFieldsWithSummaryField(FormularioDTO form, 
			List fields,
			Boolean finalSummary) {
        List keyValues = new ArrayList();
		for(Iterator j = fields.iterator();j.hasNext(); ) {
			Field field = (Field)j.next();
			if( !( field instanceof LabelField) ) continue;
			
			if( !field.getHidden() ) {
		        KeyValue kv = new KeyValue(field.getLabel(), field.getValue());
		        kv.setDataType(field.getDataType());
		        keyValues.add(kv);
		        
		        field.setHidden(Boolean.TRUE);
			}
		}

        SummaryField summaryField = new SummaryField();
        // A reference comparison: only the Boolean.TRUE constant marks a final summary; anything
        // else leaves the flag null.
        summaryField.setFinalSummary(finalSummary == Boolean.TRUE? finalSummary : null);
        summaryField.setKeyValues(keyValues);
        // The summary goes first, ahead of the now-hidden labels it replaces.
        fields.add(0, summaryField);
		
	}

	/**
	 * Si algun formulario trae error lanza excepcion con los codigos y mensajes de error
	 * @param form
	 * @param forms
	 * @throws PaymentGwException 
	 */
	private void setErrorsToForm(Form form, FormularioDTO[] forms) throws PaymentGwException {
		// Errors from all forms are collected before throwing, and codes and messages are joined
		// with ", " in the same order, so the nth code matches the nth message.
		List<CampoErrorTrad> errors = new ArrayList<CampoErrorTrad>();
		for (int i=0; i < forms.length; i++) {
			FormularioDTO fd = forms[i];
			
			if (fd.getError() != null) {
				errors.add(new CampoErrorTrad(fd.getError()));
			}
		}
		
		if (errors.size() != 0) {
			StringJoiner code = new StringJoiner(", ");
			StringJoiner error = new StringJoiner(", ");
			
			for (CampoErrorTrad e : errors) {
				code.add(e.getCodigo());
				error.add(e.getMensajeError());
			}
			
			throw new PaymentGwException(PaymentGwException.ErrorClass.APPLICATION, 
					PaymentGwException.ErrorCodeSource.PAYMENT_API, 
					error.toString(), 
					code.toString(), 
					new Exception());
		}
	}

	private List fieldsFromForms(RequestContext requestContext, FormularioDTO[] forms, Session sesion) {
		List fields = new ArrayList();
		for (int i=0; i < forms.length; i++) {
			FormularioDTO formularioDTO = forms[i];
			List renderings = getRenderingFromForm(formularioDTO);
			CampoDTO[] campos = formularioDTO.getCampos();
			
			JSONArray formFieldsIDs = new JSONArray();
			for (int j=0; j < campos.length; j++) {
				Field field = fieldFromCampo(campos[j], 
						renderings,
						sesion);
				fields.add(field);
				
				formFieldsIDs.put(field.getId());
			}
		}
		
        // This second pass serializes each form only after the first loop has read its renderings,
        // because getJSONObject nulls the DTO's info rendering. Merging the two loops in the other
        // order would lose all renderings.
        JSONArray extForms = new JSONArray();
		for (int i=0; i < forms.length; i++) {
			FormularioDTO formularioDTO = forms[i];
			extForms.put(this.getJSONObject(formularioDTO));
		}
		
        Field extFormInfoField = new Field(null, EXT_FORM_FIELD_KEY, extForms.toString())
        								.setHidden(true);
		fields.add(extFormInfoField);
		
		return fields;
	}
	
	private Object getJSONObject(FormularioDTO formularioDTO) {
		// This clears the rendering XML on the caller's own DTO, so it must run only after
		// getRenderingFromForm has read it; the hidden field then holds the form without rendering
		// data.
		formularioDTO.setInfoRendering(null);
		return new JSONObject(new FormularioDTOTrad(formularioDTO));
	}

	/**
	 * Funcion que tranforma un formulario JSON y retorna los FormularioDTO a partir del mismo
	 * @param form
	 * @return
	 * @throws JSONException
	 * @throws PaymentGwException 
	 */
	private FormularioDTO[] formulariosFromJSON(JSONObject form) throws JSONException, PaymentGwException {
		
		if (!form.has(FieldsKey)) return null;
		
		// The hidden field written by fieldsFromForms is required. The DTOs are rebuilt from it
		// with only UUID and field names, and values come from the submitted fields.
		String arrayAsString = valueOfItemWithId(form, EXT_FORM_FIELD_KEY, true).toString();
		
		JSONArray array = new JSONArray(arrayAsString);
		List list = new ArrayList();
		
		for (int i=0; i < array.length(); i++) {
			JSONObject formDtoJsonRep = array.getJSONObject(i);
			
			FormularioDTO dtoForm = new FormularioDTO();
			
			dtoForm.setUUID(formDtoJsonRep.getString("UUID"));
			
			List campos = new ArrayList();
			JSONArray camposJsonRep = formDtoJsonRep.getJSONArray("campos");
			String accNumber = "";
			for (int j=0; j < camposJsonRep.length(); j++) {
				JSONObject campoJsonRep = camposJsonRep.getJSONObject(j);
				CampoDTO campoExt = new CampoDTO();

                campoExt.setNombre(campoJsonRep.getString("nombre"));
                
                // If the submitted fields have no value for the debit account, the required
                // "account" field is used instead. The name match ignores case.
                if (campoExt.getNombre().equalsIgnoreCase(fieldCuentasKey)) {
                    campoExt.setValor(this.stringValueOfItemWithId(form, campoJsonRep.getString("nombre"), false));
                    if (campoExt.getValor() == null) {
	                    CampoDTO campoCuentaDeb = new CampoDTO();
	                    campoCuentaDeb.setNombre(fieldCuentasKey);
	                    accNumber = this.stringValueOfItemWithId(form, "account", true);
	                    campoCuentaDeb.setValor(accNumber);
	                    campos.add(campoCuentaDeb);
                    } else {
                        campos.add(campoExt);
                    }
                }
                else if (campoExt.getNombre().equalsIgnoreCase("debitAccountType")) {
                	campoExt.setValor(this.stringValueOfItemWithId(form, campoJsonRep.getString("nombre"), false));
                	
                	// A missing account type is still sent, by name only and without a value.
                	if (campoExt.getValor() == null) {
                		CampoDTO campoCuentaTipo = new CampoDTO();
                		campoCuentaTipo.setNombre("debitAccountType");
                		campos.add(campoCuentaTipo);
                	}	else {
                		campos.add(campoExt);
                	}
                } else {
                	// optBoolean gives false when "requerido" is absent or not a boolean, so such
                	// fields are treated as optional.
                	Boolean req = campoJsonRep.optBoolean("requerido");
                	campoExt.setValor(this.stringValueOfItemWithId(form, campoJsonRep.getString("nombre"), req));
                	campos.add(campoExt);
                }
			}
			
			CampoDTO[] campoFinalArray = new CampoDTO[campos.size()];
			for (int j=0; j < campoFinalArray.length; j++) {
				campoFinalArray[j] = (CampoDTO) campos.get(j);
			}

			dtoForm.setCampos(campoFinalArray);
			
			list.add(dtoForm);
		}

		FormularioDTO[] ret = new FormularioDTO[list.size()];
		for (int j=0; j < ret.length; j++) {
			ret[j] = (FormularioDTO) list.get(j);
		}

		return ret;
	}
	
	/**
	 * Genera un campo a partir del grupo insertado por el api
	 * @param campoDTO - el campo del formulario
	 * @param renderings - los renderings con las instrucciones para la presentacion
	 * @return
	 */
	private static Field fieldFromCampo(CampoDTO campoDTO, List renderings, Session sesion) {
		
		String tipoCampo = campoDTO.getTipoCampo().getValue();
		Field field;
		
		if (tipoCampo.equals("DATO")) {
			field = new InputTextField(campoDTO.getRequerido(), 
					campoDTO.getNombre(), "", campoDTO.getDescripcion())
							.setHidden(campoDTO.getOculto());
			field.setValue(campoDTO.getValor());
			field.setDataType(campoDTO.getTipoDato().getValue());
		} 
		else if (tipoCampo.equals("CONTRASENA") || tipoCampo.equals("CONTRASENA_TECLADO_VIRTUAL")) {
			field = (new InputTextField(campoDTO.getRequerido(), 
					campoDTO.getNombre(), "", campoDTO.getDescripcion()))
						.setSecret(true)
						.setHidden(campoDTO.getOculto());
			
			// Para contraseñas tenemos sugerencia de encriptacion MD5
			((InputTextField)field).setEncriptionAlgorithm("md5");
			field.setDataType(campoDTO.getTipoDato().getValue());
			field.setValue(campoDTO.getValor());
		}
		else if (tipoCampo.equals("LISTA_SELECCION_UNICA")) {
			
			// Account and invoice lists are switched to the simple type and rebuilt through the
			// select branch. The nested call gets null renderings, so renderings are applied only
			// once, by this outer call.
			if (campoDTO.getNombre().equals(fieldCuentasKey)) {
				
				campoDTO.setTipoCampo(TipoCampo.LISTA_SELECCION_UNICA_SIMPLE);
				field =  fieldFromCampo(campoDTO, null, sesion);
			}
			else if (campoDTO.getNombre().equals(fieldFacturasKey)) {

				campoDTO.setTipoCampo(TipoCampo.LISTA_SELECCION_UNICA_SIMPLE);
				// the renderings are applied once, below, to the field that is returned
				field =  fieldFromCampo(campoDTO, null, sesion);
				
				if (field instanceof SelectField) {
					SelectField fs = (SelectField)field;
					field = new SelectDetallesField(fs);
				}
				
			}
			else {
				GrupoDatosDTO grupoCampos = campoDTO.getGrupoDatos();
				List options = new ArrayList();
				
				List<String> encabezados = new ArrayList<String>();
				encabezados.addAll(Arrays.asList(grupoCampos.getEncabezados()));
				List<String> tiposDato = new ArrayList<String>();
				
				List<String> valores = new ArrayList<String>();
				valores.addAll(Arrays.asList(grupoCampos.getValores()));
				
				List<String> tiposColumnas = new ArrayList<String>();
				tiposColumnas.addAll(Arrays.asList(grupoCampos.getTiposColumnas()));
				
				String[][] datosM = grupoCampos.getDatos();
				
				// Each row becomes one line per column, "header|value". For example, headers
				// "A","B" and the row "x","5" give "A|x\nB|5\n". Rows and headers are matched by
				// column index.
				for (int i=0; i < datosM.length; i++) {
					String label = "";
					for (int j=0; j < datosM[i].length; j++) {
						String value = datosM[i][j];
						
						// Header del label
						label += encabezados.get(j) + "|";
						// end header
						
						if (tiposColumnas.get(j).equals("MONTO")) {
							try {
								DecimalFormatSymbols dfs = new DecimalFormatSymbols();
								dfs.setGroupingSeparator('.');
								DecimalFormat format = new DecimalFormat();
								format.setMaximumFractionDigits(0);
								format.setDecimalFormatSymbols(dfs);
								
								// Amounts show no decimals, with '.' as the grouping separator and
								// grouping from the default locale's pattern; e.g. "1234567" gives
								// "1.234.567". A value that does not parse is shown as received.
								value = format.format(Double.parseDouble(datosM[i][j]));
							} catch (Exception e) {
								
							}
						}
						
						label += value + "\n";
					}
					
					// Option ids come from valores by row index, so valores needs at least one
					// entry per data row.
					String id = valores.get(i);
					options.add(new ListOption(null, id, label));
				}

				field = new ListField(campoDTO.getRequerido(), 
						campoDTO.getNombre(), 
						campoDTO.getDescripcion(), options)
							.setHidden(campoDTO.getOculto());
		        ListField  listField = (ListField) field;
		        
		        listField.setGrupoValor(new Boolean(true));
		        field.setValue(campoDTO.getValor());
				field.setPlaceholder(campoDTO.getAyuda());
			}
		}
		else if (tipoCampo.equals("OCULTO")) {
			 field = new Field(null, campoDTO.getNombre(), campoDTO.getValor())
			 	.setHidden(true)
			 	.setHidden(campoDTO.getOculto());
			 field.setValue(campoDTO.getValor());
		}
		else if (tipoCampo.equals("INFORMACION")) {
			field = new LabelField(campoDTO.getRequerido(), 
					campoDTO.getNombre(), campoDTO.getValor(), campoDTO.getDescripcion())
							.setHidden(campoDTO.getOculto());
			field.setValue(campoDTO.getValor());
		}
		else {
			
			if (tipoCampo.equals("LISTA_SELECCION_UNICA_SIMPLE")
					|| tipoCampo.equals("LISTA_SELECCION_MULTIPLE")) {
				GrupoDatosDTO grupoCampos = campoDTO.getGrupoDatos();
				List options = new ArrayList();
				
				List<String> encabezados = new ArrayList<String>();
				encabezados.addAll(Arrays.asList(grupoCampos.getEncabezados()));
				
				List<String> valores = new ArrayList<String>();
				valores.addAll(Arrays.asList(grupoCampos.getValores()));
				
				List<String> tiposColumnas = new ArrayList<String>();
				tiposColumnas.addAll(Arrays.asList(grupoCampos.getTiposColumnas()));
				
				String[][] datosM = grupoCampos.getDatos();
				
				// Accounts and invoices get the full multi-line label so a DOBLE_GRUPO_DATOS
				// rendering can keep selected lines; other lists show only the first column.
				if (campoDTO.getNombre().equals(fieldCuentasKey)
						|| campoDTO.getNombre().equals(fieldFacturasKey)) {
					for (int i=0; i < datosM.length; i++) {
						String label = "";
						
						for (int j=0; j < datosM[i].length; j++) {
							String value = datosM[i][j];
							
							// Header del label
							label += encabezados.get(j) + "|";
							// end header
							
							if (tiposColumnas.get(j).equals("MONTO")) {
								try {
									DecimalFormatSymbols dfs = new DecimalFormatSymbols();
									dfs.setGroupingSeparator('.');
									DecimalFormat format = new DecimalFormat();
									format.setMaximumFractionDigits(0);
									format.setDecimalFormatSymbols(dfs);
									
									value = format.format(Double.parseDouble(datosM[i][j]));
								} catch (Exception e) {
									
								}
							}
							
							label += value + "\n";
						}
						
						String id = valores.get(i);
						// Options are LabelFields, which is the type setChangesFromInfoRendering
						// casts them to.
						options.add(new LabelField(null, id, null, label));
					}
				} else {
					for (int i=0; i < datosM.length; i++) {
						String label = datosM[i][0];
						
						options.add(new LabelField(null, valores.get(i), null, label));
					}
				}

				field = new SelectField(campoDTO.getRequerido(), campoDTO.getNombre(), 
						options, campoDTO.getDescripcion())
							.setHidden(campoDTO.getOculto());
				field.setValue(campoDTO.getValor());
				field.setPlaceholder(campoDTO.getAyuda());
			}
			else {
				// An unknown field type ends the request with an unchecked exception that none of
				// the catch blocks in pay() handles.
				throw new RuntimeException("Campo " + tipoCampo + " no reconocido");
			}
		}
		
		// Agrego las validaciones al campo
		addFieldValidations(field, campoDTO);
		
		// Agrego el error si lo hay
		if (campoDTO.getError() != null) {
			CampoErrorTrad et = new CampoErrorTrad(campoDTO.getError());
			field.setError(et);
		}
		
		// Cambios de acuerdo a la info rendering devuelta por el API
		setChangesFromInfoRendering(campoDTO, renderings, field);
		
		// The API data type is a fallback, applied after renderings, only if no branch set one.
		if (field.getDataType() == null) field.setDataType(campoDTO.getTipoDato().getValue());
		return field;
	}

	/**
	 * La informacion de validaciones devuelta por el api esta en un array, cada elemento en formato
	 * prop=value, ej: n.longitudMax=14
	 * Para cada una de las validaciones asignamos al campo la propiedad acorde, ej: field.setMaxLength("14");
	 * @param field
	 * @param campoDTO
	 */
	private static void addFieldValidations(Field field, CampoDTO campoDTO) {
		logger.info("Desc campo: " + campoDTO.getDescripcion() + " Valid Campo" + campoDTO.getValidaciones());
		
		if (campoDTO.getValidaciones() != null && campoDTO.getValidaciones().length > 0) {
			for (int i=0; i < campoDTO.getValidaciones().length; i++) {
				String strValidacion = campoDTO.getValidaciones()[i];
				// Splitting at the first '=' only keeps any '=' in the value, e.g. "n.regex=^a=b$"
				// gives "^a=b$".
				String[] validacion = strValidacion.split("=", 2);
				
				try {
					// Keys are matched by containment, in this order, and the first match wins.
					if (strValidacion.indexOf("n.regex") != -1) {
						field.setRegex(validacion[1]);
					}
					else if (strValidacion.indexOf("n.longitudMin") != -1) {
						field.setMinLength(validacion[1]);
					}
					else if (strValidacion.indexOf("n.longitudMax") != -1) {
						field.setMaxLength(validacion[1]);
					}
					else if (strValidacion.indexOf("n.orden") != -1) {
						field.setOrdenValidacion(validacion[1]);
					}
					else if (strValidacion.indexOf("n.precision") != -1) {
						field.setPrecision(validacion[1]);
					}
					else if (strValidacion.indexOf("n.tam") != -1) {
						field.setSize(validacion[1]);
					}
					else if (strValidacion.indexOf("n.valorMin") != -1) {
						field.setMinValue(validacion[1]);
					}
					else if (strValidacion.indexOf("n.valorMax") != -1) {
						field.setMaxValue(validacion[1]);
					}
					else if (strValidacion.indexOf("etiqueta") != -1) {
						field.setEtiqueta(validacion[1]);
					}
					
				}
				catch (NumberFormatException e) {
					System.err.println("Could not parse: " + strValidacion);
				}
			}
		}
	}

	/**
	 * Obtiene el rendering info, si hubiese, obtenido del API de pagos
	 * @param formularioDTO
	 * @return
	 */
	private static List getRenderingFromForm(FormularioDTO formularioDTO) {
		
		try {
			InfoRendering renderingsParse = new InfoRendering();
			// On an APIException the list is null, and setChangesFromInfoRendering then leaves the
			// fields unchanged.
			renderingsParse.fromXmlString(formularioDTO.getInfoRendering());
			return renderingsParse.getRenderings();
		} catch (APIException e) {
			
		}
		
		return null;
	}

	
	/**
	 * Setea los cambios de los campos a partir del InfoRendering que el API devolvio en el campo,
	 * sin necesidad de reconstruir todo el Formulario completo, por lo cual todos los campos
	 * quedan igual que el formulario original y se van cambiando los campos que se deseen.
	 * 
	 * Se puede especificar un tipo de modificacion en el InfoRendering como por ejemplo combinar dos
	 * grupos de datos (DOBLE_GRUPO_DATOS)
	 *  
	 * @param campoDTO - campo al que se aplican los renderings
	 * @param renderings - renderings del formulario
	 * @param field - campo que sera modificado con los renderings
	 */
	private static void setChangesFromInfoRendering(CampoDTO campoDTO, List renderings, Field field) {
		
		try {
			if (renderings == null || renderings.size() == 0) return;
			
			for (int i=0; i < renderings.size(); i++) {
				
				Rendering actual = (Rendering)renderings.get(i);
				
				if (campoDTO.getNombre().equals(actual.getCampo())) {
					
					// Este es el rendering que corresponde al campo
					if (actual.getTipo().equals(Rendering.TipoRendering.DOBLE_GRUPO_DATOS)) {
						
						// Indices, separados por coma, de las lineas del label que se conservan
						String[] index = actual.getValue().split(",");
						
						if (field instanceof SelectField) {
							SelectField slcFd = (SelectField)field;
							List options = slcFd.getOptions();
							
							for (int j=0; j < options.size(); j++) {
								LabelField lbFd = (LabelField) options.get(j);
								
								String label = lbFd.getLabel();
								
								StringBuffer newLabel = new StringBuffer("");
								String[] valores = label.split("\n");
								for (int k=0; k < index.length; k++) {
									newLabel.append(valores[Integer.parseInt(index[k])]).append("\n");
								}
								
								lbFd.setLabel(newLabel.toString());
							}
						}
					}
					
					// When several renderings name the same field, the last one's XML is kept.
					field.setDebugInfo(actual.getXml());
				}
			}
		}
		catch (Throwable e) {
			logger.error("Error al manejar el rendering info ", e);
			field.setDebugInfo("Error al obtener el rendering info");
		}
	}

	/**
	 * Obtiene el stack trace en forma de string a partir de un throwable
	 * @param e
	 * @return
	 */
	private static String stackTraceAsString(Throwable e) {
		StringWriter sw = new StringWriter();
	    PrintWriter pw = new PrintWriter(sw);
	    e.printStackTrace(pw);
	    pw.flush();
		return sw.toString();
	}
	
	/**
	 * Obtengo el valor de un Item dado su ID, si el item esta vacio y es requerido, lanza excepcion
	 * Lanza excepcion tambien si el valor no es un String
	 * @param json
	 * @param string
	 * @return
	 * @throws PaymentGwException 
	 */
	private String stringValueOfItemWithId(JSONObject json, String string, Boolean required) throws PaymentGwException {
		
		// A null flag is treated as not required.
		if (required == null) required = false;
		
		Object ret = this.valueOfItemWithId(json, string, required);
		// An explicit JSON null arrives as JSONObject.NULL, not Java null, so it fails this check
		// rather than counting as missing.
		if (ret != null && !(ret instanceof String)) throw new PaymentGwException("Valor inválido en campo, id = " + string);
		
		return (String) ret;
	}
	
	/**
	 * Obtengo el valor del field con el ID
	 * @param json
	 * @param string
	 * @param required si el campo es requerido (si es false y no se encuentra el campo, no lanza excepcion)
	 * @return
	 * @throws PaymentGwException
	 */
	private Object valueOfItemWithId(JSONObject json, String string, boolean required) throws PaymentGwException {
		
		Object ret = null;
		String parentName = "";
		
		if (json.has(FieldsKey)) {
			JSONArray jsonArray = json.getJSONArray(FieldsKey);
			parentName = FieldsKey;
			
			for (int i=0; i < jsonArray.length(); i++) {
				JSONObject field = jsonArray.getJSONObject(i);
				
				if (field.has("id") && field.getString("id").equals(string)) {
					// The first field with the id wins. A field without "value" counts as absent.
					ret = (field.has("value") ? field.get("value") : null);
					break;
				}
			}
		}
		
		// Only required lookups throw; optional ones return null for a missing field or value.
		if (ret == null && required) throw new PaymentGwException("Falta campo requerido --> {" + string + "} en item " + parentName);
		return ret;		
	}
	
	/**
	 * Obtain the header title of the form from the selected service if known
	 * If the selected service is not found will obtain from the hidden header title inserted into the form
	 * @param json - the json of the current form
	 * @param form - the form generated from the json (will be used to obtain the esp field header title)
	 * @return
	 * @throws PaymentGwException 
	 */
	private String headerTitleOfForm(JSONObject json, Form form) throws PaymentGwException {

		// This hidden field carries the service title into later steps, where "service-id" is no
		// longer submitted.
		String espFieldHeaderTitle = "esp-field-header-title";
		
		if (json.has(FieldsKey)) {
			JSONArray jsonArray = json.getJSONArray(FieldsKey);
			
			for (int i=0; i < jsonArray.length(); i++) {
				JSONObject field = jsonArray.getJSONObject(i);

				if (field.has("id") && field.getString("id").equals("service-id")) {
					String selectedID = field.getString("value");
					
					if (selectedID != null) {
						// Obtengo la descripcion del item seleccionado
						if (field.has("options")) {
							JSONArray options = field.getJSONArray("options");
							
							for (int j=0; j < options.length(); j++) {
								JSONObject option = options.getJSONObject(j);
								
								if (option.getString("id").equals(selectedID)) {
									// The option's label is preferred, then its service name, then
									// "".
									String headerTitle = option.optString("label", option.optString("nombreServicio"));
									form.getFields().add(new Field(Boolean.FALSE, espFieldHeaderTitle, headerTitle).setHidden(Boolean.TRUE));
									return headerTitle;
								}
							}
						}
					}
					
					// Only the first "service-id" field is examined; if no option matches, the
					// hidden title is tried next.
					break;
				}
			}
			
			// Si no se encontro el servicio seleccionado, buscar el campo espFieldHeaderTitle
			for (int i=0; i < jsonArray.length(); i++) {
				JSONObject field = jsonArray.getJSONObject(i);

				if (field.has("id") && field.getString("id").equals(espFieldHeaderTitle)) {
					if (field.has("value")) {
						// The value is converted to text whatever its JSON type.
						String headerTitle = field.get("value")+"";
						form.getFields().add(new Field(Boolean.FALSE, espFieldHeaderTitle, headerTitle).setHidden(Boolean.TRUE));
						return headerTitle;
					}
				}
			}
		}
		
		return null;		
	}
	
	/**
	 * The list is static, so every new instance replaces the one shared by all instances.
	 */
	public void initAccountParams() {
		accountParams = new ArrayList();
		accountParams.add("Numero Cuenta");
		accountParams.add("Moneda");
		accountParams.add("Saldo Actual");
	}
	
	private static List accountParams;

	/**
	 * Starts true; the payment branches clear it when they add their own final button.
	 */
	class RequestContext {
		boolean addNextButton = true;
		
		public boolean isAddNextButton() {
			return addNextButton;
		}
		
		public void setAddNextButton(boolean addNextButton) {
			this.addNextButton = addNextButton;
		}
		
		
	}
}
