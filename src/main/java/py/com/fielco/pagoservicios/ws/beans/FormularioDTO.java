/*
 * Plain serializable bean for one form exchanged with the gateway's SOAP operations: its fields as
 * a CampoDTO array, plus an error, a message, the service, two enum types, a rendering info string
 * and an id string, each set and read through a paired accessor with no checks. Getters hand back
 * the stored references, so a caller that edits the returned campos array edits this form. The
 * proxy test relies on that when it fills values in place before posting the forms back.
 */
package py.com.fielco.pagoservicios.ws.beans;

public class FormularioDTO implements java.io.Serializable {
    private CampoDTO[] campos;
    private CampoError error;
    private String infoRendering;
    private MensajeDTO mensaje;
    private ServicioDTO servicio;
    /**
     * The only constant of TipoDatoFormulario is SIMPLE.
     */
    private TipoDatoFormulario tipoDatoFormulario;
    /**
     * DATOS, CONFIRMACION or RESULTADO; the proxy test gets CONFIRMACION from procesarPago and
     * RESULTADO from reintentarPago.
     */
    private TipoFormulario tipoFormulario;
    private String UUID;

    public FormularioDTO() {
    }

    public CampoDTO[] getCampos() {
        return campos;
    }

    public void setCampos(CampoDTO[] campos) {
        this.campos = campos;
    }

    public CampoError getError() {
        return error;
    }

    public void setError(CampoError error) {
        this.error = error;
    }

    public String getInfoRendering() {
        return infoRendering;
    }

    public void setInfoRendering(String infoRendering) {
        this.infoRendering = infoRendering;
    }

    public MensajeDTO getMensaje() {
        return mensaje;
    }

    public void setMensaje(MensajeDTO mensaje) {
        this.mensaje = mensaje;
    }

    public ServicioDTO getServicio() {
        return servicio;
    }

    public void setServicio(ServicioDTO servicio) {
        this.servicio = servicio;
    }

    public TipoDatoFormulario getTipoDatoFormulario() {
        return tipoDatoFormulario;
    }

    public void setTipoDatoFormulario(TipoDatoFormulario tipoDatoFormulario) {
        this.tipoDatoFormulario = tipoDatoFormulario;
    }

    public TipoFormulario getTipoFormulario() {
        return tipoFormulario;
    }

    public void setTipoFormulario(TipoFormulario tipoFormulario) {
        this.tipoFormulario = tipoFormulario;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
}
