/*
 * Converts between two-character limit response codes, the Restrictions enum and
 * TiposClaveValidacion values. fromLimitResponse expands a code into an ordered list of
 * restrictions, and fromOperation builds a one-element list from a key type. toLimitResponse and
 * toTipoClaveValidacion collapse a list back into one value. They look only at the list size or
 * its first element, so they do not invert fromLimitResponse for every code.
 */
package py.com.fielco.pagoservicios.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public  class TokenRestriction {
	private static final String NONE_REQUIRED = "00";
	private static final String TX_TOKEN_REQUIRED = "01";
	public static final String TX_PIN_REQUIRED = "10";
	private static final String SF_TX_REQUIRED = "21";
	private static final String PIN_SF_REQUIRED = "12";
    public static final String SF_REQUIRED = "02";
	
	private static final String ALL_REQUIRED = "11";
	
	public enum Restrictions {
		txNone,
		txPin,
		txToken,
		txSoftToken
	}

	/**
	 * Exact, case-sensitive comparison: only "02" gives true, even though "21" and "12" also
	 * produce txSoftToken in fromLimitResponse.
	 */
	public static Boolean isSoftTokenRequired(String limitResponse) {
	    return SF_REQUIRED.equals(limitResponse);
    }
	
	/**
	 * Passes false for isOperation, so code "00" yields an empty list here.
	 */
	public static List<Restrictions> fromLimitResponse(String limitResponse) {
	    return TokenRestriction.fromLimitResponse(limitResponse, false);
    }
	
	/**
	 * Returns an empty list for null or unmatched codes; "00" adds txNone only when isOperation is
	 * true, and isOperation must be non-null for that code because it is unboxed. Element order
	 * matters to toTipoClaveValidacion, e.g. "12" gives [txPin, txSoftToken], which maps to PINTX.
	 */
	public static List<Restrictions> fromLimitResponse(String limitResponse, Boolean isOperation) {
	    List<Restrictions> restrictions = new ArrayList<>();

	    if (limitResponse == null) {
            return restrictions;
        }

		if (NONE_REQUIRED.equalsIgnoreCase(limitResponse)) {
			if (isOperation)
				restrictions.add(Restrictions.txNone);
		} else if (TX_PIN_REQUIRED.equalsIgnoreCase(limitResponse)) {
			restrictions.add(Restrictions.txPin);
		} else if (TX_TOKEN_REQUIRED.equalsIgnoreCase(limitResponse)) {
			restrictions.add(Restrictions.txToken);
		} else if (SF_TX_REQUIRED.equalsIgnoreCase(limitResponse)) {
			restrictions.add(Restrictions.txToken);
			restrictions.add(Restrictions.txSoftToken);
		} else if (PIN_SF_REQUIRED.equalsIgnoreCase(limitResponse)) {
			restrictions.add(Restrictions.txPin);
			restrictions.add(Restrictions.txSoftToken);
		} else if (SF_REQUIRED.equalsIgnoreCase(limitResponse)) {
			restrictions.add(Restrictions.txSoftToken);
		} else if (ALL_REQUIRED.equalsIgnoreCase(limitResponse)) {
			restrictions.add(Restrictions.txPin);
			restrictions.add(Restrictions.txToken);
		}

		return restrictions;
	}
	
	/**
	 * Decides on the first element only: any two-element list returns "11", so [txToken,
	 * txSoftToken] from "21" comes back as "11". A single txNone gives "00", and an empty list
	 * gives null.
	 */
	public static String toLimitResponse(List<Restrictions> res) {
	    for (Iterator<Restrictions> i = res.iterator(); i.hasNext();) {
	        Restrictions rest = i.next();

	        if (res.size() == 2) {
	            return TokenRestriction.ALL_REQUIRED;
            }

	        if (rest.equals(Restrictions.txToken)) {
	            return TokenRestriction.TX_TOKEN_REQUIRED;
            }

	        if (rest.equals(Restrictions.txPin)) {
                return TokenRestriction.TX_PIN_REQUIRED;
            }

            if (rest.equals(Restrictions.txSoftToken)) {
                return TokenRestriction.SF_REQUIRED;
            }

            return TokenRestriction.NONE_REQUIRED;
        }

	    return null;
    }
	
	/**
	 * Each known key type gives a single-element list; null or any other value gives an empty
	 * list.
	 */
	public static List<Restrictions> fromOperation(TiposClaveValidacion tipoClave) {
        List<Restrictions> restrictions = new ArrayList<>();

        if (tipoClave == null) {
            return restrictions;
        }

        if (TiposClaveValidacion.NONE.equals(tipoClave)) {
            restrictions.add(Restrictions.txNone);
        } else if (TiposClaveValidacion.PINTX.equals(tipoClave)) {
            restrictions.add(Restrictions.txPin);
        } else if (TiposClaveValidacion.TOKEN.equals(tipoClave)) {
            restrictions.add(Restrictions.txToken);
        } else if (TiposClaveValidacion.SOFTTOKEN.equals(tipoClave)) {
            restrictions.add(Restrictions.txSoftToken);
        }

        return restrictions;
    }

    /**
     * Maps only the first element, e.g. [txToken, txSoftToken] becomes TOKEN; an empty list yields
     * Optional.empty(). The list itself must not be null.
     */
    public static Optional<TiposClaveValidacion> toTipoClaveValidacion(List<TokenRestriction.Restrictions> res) {
	    TiposClaveValidacion response = null;

	    if (res.size() > 0) {
	        TokenRestriction.Restrictions r = res.get(0);

	        if (r.equals(Restrictions.txToken)) {
	            response = TiposClaveValidacion.TOKEN;
            } else if (r.equals(Restrictions.txPin)) {
	            response = TiposClaveValidacion.PINTX;
            } else if (r.equals(Restrictions.txSoftToken)) {
	            response = TiposClaveValidacion.SOFTTOKEN;
            } else if (r.equals(Restrictions.txNone)) {
                response = TiposClaveValidacion.NONE;
            }
        }

	    return Optional.ofNullable(response);
    }
}
