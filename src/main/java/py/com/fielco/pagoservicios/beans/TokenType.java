/*
 * Lists the kinds of operation a token can authorize, each carrying a short code prefix and a
 * Spanish description. Token.getEncodedtokenCode prepends the prefix to a token code, and
 * fromTokenCode reads it back to recover the type. fromValue instead resolves a constant by its
 * name. Both lookups fall back to Unknown rather than returning null or throwing.
 */
package py.com.fielco.pagoservicios.beans;

public enum TokenType {
	/**
	 * Every prefix is three lowercase letters plus an underscore, and all are distinct, so no
	 * prefix starts another and at most one constant matches a code in fromTokenCode. A new
	 * constant must keep its prefix unique.
	 */
	CardPayment ("cpt_", "Pago de Tarjetas"),
	LoanPayment ("lpt_", "Pago de Prestamos"),
	CustomPayment ("mpt_", "Pagos Aduaneros"),
	Transfer ("tat_", "Transferencias entre cuentas propias"),
	TransferToThird ("ttt_", "Transferencias a terceros"),
	TransferToGNB ("ttg_", "Transferencias a GNB"),
	TransferToOtherBank("tob_", "Transferencia Interbancaria"),
	PactedTransfer("ptt_", "Transferencias con cambio pre pactado"),
	CheckbookSolicitude("cst_", "Solicitud de Chequeras"),
	CheckbookActivation("ach_", "Activacion de Chequeras"),
	ServicesPayment("spt_", "Pago de Servicios"),
	SalaryPayment("psa_", "Pago de Nomina"),
	ProviderPayment("ppr_", "Pago a Proveedores"),
    ServicesPaymentWS("spw_", "Pago de Servicios WS"),
    UpdateDirection("upd_", "Actualizar Direccion Usuario"),
    UpdateCheckbookAuthorizer("uac_", "Actualizar Autorizador Chequera"),
    AdvancedPayment("adp_", "Adelanto en efectivo"),
    InternationalTransfer("itr_", "Transferencia Internacional"),
    IncomeServicePayment("sre_", "Servicio de Recaudaciones"),
    PreapprovedRequest("spr_", "Solicitud Pre-aprobados"),
    CancelProductRequest("ccp_", "Solicitud de cancelacion de productos"),
    GourmetCardCredit("gcc_", "Pagos gourmet card"),
    ScheduledOperation("sot_", "Operación Programada"),
    EmployeeSubscription("sae_", "Alta de nuevos empleados"),
    SavingAccount("apf_", "Ahorro a plazo fijo"),
    CancelSavingAccount("cap_", "Cancelacion ahorro a plazo fijo"),
    ScheduledSaving("ahp_", "Ahorro programado"),
    CancelScheduledSaving("cah_", "Cancelación ahorro programado"),
    ModifyScheduledSaving("mah_", "Modificación ahorro programado"),
    ReinforcementScheduledSaving("rah_", "Refuerzo ahorro programado"),
    BatchTransfer("btt_", "Transferencia multiple"),
    TransferRequest("tfr_", "Solicitud de Transferencia"),
    CancelTransferRequest("ctr_", "Cancelacion de solicitud de transferencia"),
    CardRequest("stt_", "Solicitudes de tarjetas"),
    RenewalInsurance("rip_", "Renovación de póliza de seguros"),
    PersonalDataUpdate("pdu_", "Actualización de datos personales"),
    PersonalAddressUpdate("pau_", "Actualización de Direccion Personal"),
    PersonalEmailUpdate("peu_", "Actualización de Email"),
    CardInformer("bci_", "Apagado - Encendido de tarjeta"),
    CardlessOperation("clp_", "Operaciones sin tarjeta"),
    NotificationConfiguration("ncf_", "Configuracion de Notificaciones"),
    NotificationDetails("ndt_", "Detalle de suscripcion de Notificaciones"),
    NotificationAccount("nac_", "Suscripcion por cuenta de Notificaciones"),
    /**
     * Also the fallback of both lookup methods, so a code starting with "unk_" and an unrecognised
     * code resolve to the same type.
     */
    Unknown("unk_", "Desconocido"),
    TransactionAuthorization("tau_", "Autorización de Transacción"),
    ChangeSoftwareTokenStatus("tst_", "Actualizar Estado Software Token"),
    SyncSoftToken("std_", "Sincronizacion Token Digital"),
    CheckSoftToken("ctd_", "check Token Digital"),
    UpdateDigitalData("udd_", "Actualizar Nº Celular-Token Digital"),
    QRPayment("qrp_", "Pago via Bancard QR");


    /**
     * Assigned only in the constructor; no setter exists.
     */
    private String encodePrefix;
    private String description;

	TokenType(String encodePrefix, String description) {
        this.encodePrefix = encodePrefix;
        this.description = description;
    }

    /**
     * Matches the constant name ignoring case after trimming, e.g. " transfer " becomes
     * "transfer", which equals Transfer; null or no match gives Unknown.
     */
    public static TokenType fromValue(String value) {
        if (value == null) {
            return TokenType.Unknown;
        }

        TokenType[] tipos = TokenType.values();

        for (TokenType t : tipos) {
            if (t.toString().equalsIgnoreCase(value.trim())) {
                return t;
            }
        }

        return TokenType.Unknown;
    }

    public String getEncodePrefix() {
        return encodePrefix;
    }

    /**
     * The prefix match is case-sensitive: "ttt_ABC" gives TransferToThird, while "TTT_ABC" or a
     * code with no known prefix gives Unknown.
     */
    public static TokenType fromTokenCode (String tokenCode) {
        if (tokenCode == null) {
            return TokenType.Unknown;
        }

        TokenType[] tipos = TokenType.values();

        for (TokenType t : tipos) {
            if (tokenCode.startsWith(t.getEncodePrefix())) {
                return t;
            }
        }

        return TokenType.Unknown;
    }

	public String getDescription() {
	    return description;
    }
}
