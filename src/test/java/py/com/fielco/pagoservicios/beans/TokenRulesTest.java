/*
 * Checks the mapping between two-digit limit response codes and lists of
 * TokenRestriction.Restrictions, and the reverse mapping. It also checks the round trip from
 * TiposClaveValidacion through restrictions and back, TokenType lookup by name and by encoded
 * token code, and Token's soft-token and status flags.
 */
package py.com.fielco.pagoservicios.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Optional;

import org.junit.jupiter.api.Test;

import py.com.fielco.pagoservicios.beans.TokenRestriction.Restrictions;

class TokenRulesTest {

	@Test
	void limitResponseCodesGiveTheirRestrictions() {
		// The codes work as whole keys, not digit by digit: a second digit of 1 gives txSoftToken
		// after a 2 but txToken after a 1.
		assertEquals(Arrays.asList(Restrictions.txToken, Restrictions.txSoftToken), TokenRestriction.fromLimitResponse("21"));
		assertEquals(Arrays.asList(Restrictions.txPin, Restrictions.txSoftToken), TokenRestriction.fromLimitResponse("12"));
		assertEquals(Arrays.asList(Restrictions.txPin, Restrictions.txToken), TokenRestriction.fromLimitResponse("11"));
		assertEquals(Collections.singletonList(Restrictions.txPin), TokenRestriction.fromLimitResponse("10"));
		// 00 gives an empty list unless the second argument is true, and then it gives txNone.
		// Unknown codes and null also give an empty list rather than an exception.
		assertEquals(Collections.emptyList(), TokenRestriction.fromLimitResponse("00"));
		assertEquals(Collections.singletonList(Restrictions.txNone), TokenRestriction.fromLimitResponse("00", true));
		assertEquals(Collections.emptyList(), TokenRestriction.fromLimitResponse("99"));
		assertEquals(Collections.emptyList(), TokenRestriction.fromLimitResponse(null));
		// SF_REQUIRED counts as requiring the soft token; null does not and raises no exception.
		assertTrue(TokenRestriction.isSoftTokenRequired(TokenRestriction.SF_REQUIRED));
		assertFalse(TokenRestriction.isSoftTokenRequired(null));
	}

	@Test
	void restrictionsMapBackToCodesAndValidationKeys() {
		// The round trip is not exact: 21 gives txToken plus txSoftToken, and that list maps back
		// to 11.
		assertEquals("11", TokenRestriction.toLimitResponse(TokenRestriction.fromLimitResponse("21")));
		// A single restriction maps to 01, 02 or 00, while an empty list maps to null, not 00.
		assertEquals("01", TokenRestriction.toLimitResponse(Collections.singletonList(Restrictions.txToken)));
		assertEquals("02", TokenRestriction.toLimitResponse(Collections.singletonList(Restrictions.txSoftToken)));
		assertEquals("00", TokenRestriction.toLimitResponse(Collections.singletonList(Restrictions.txNone)));
		assertNull(TokenRestriction.toLimitResponse(Collections.<Restrictions>emptyList()));

		// For every key type, fromOperation followed by toTipoClaveValidacion gives the same type
		// back, so a new constant needs both mappings.
		for (TiposClaveValidacion tipo : TiposClaveValidacion.values()) {
			assertEquals(Optional.of(tipo), TokenRestriction.toTipoClaveValidacion(TokenRestriction.fromOperation(tipo)));
		}
		// txPin with txToken, the list that code 11 gives, maps to PINTX.
		assertEquals(Optional.of(TiposClaveValidacion.PINTX),
				TokenRestriction.toTipoClaveValidacion(Arrays.asList(Restrictions.txPin, Restrictions.txToken)));
		// fromOperation(null) yields a list that maps to no key type, so the result is an empty
		// Optional.
		assertEquals(Optional.empty(), TokenRestriction.toTipoClaveValidacion(TokenRestriction.fromOperation(null)));
	}

	@Test
	void tokenTypesAreFoundByNameAndByEncodedCode() {
		// fromValue trims the name and ignores case; unknown names and null give Unknown instead
		// of an exception.
		assertEquals(TokenType.Transfer, TokenType.fromValue(" transfer "));
		assertEquals(TokenType.Unknown, TokenType.fromValue("nada"));
		assertEquals(TokenType.Unknown, TokenType.fromValue(null));

		ServicesPaymentToken token = new ServicesPaymentToken();
		token.setTokenCode("123");
		// The encoded code is the token code prefixed with spt_. fromTokenCode matches that prefix
		// with case, so SPT_123 and null both give Unknown.
		assertEquals("spt_123", token.getEncodedtokenCode());
		assertEquals(TokenType.ServicesPayment, TokenType.fromTokenCode(token.getEncodedtokenCode()));
		assertEquals(TokenType.Unknown, TokenType.fromTokenCode("SPT_123"));
		assertEquals(TokenType.Unknown, TokenType.fromTokenCode(null));
	}

	@Test
	void tokenKnowsItsSoftTokenRestrictionAndStatus() {
		Token token = new Token();
		// A new Token has no restrictions. getRestrictions returns the list the token itself
		// reads, so adding the txSoftToken from code 12 turns the flag on.
		assertFalse(token.SoftTokenRestriction());
		token.getRestrictions().addAll(TokenRestriction.fromLimitResponse("12"));
		assertTrue(token.SoftTokenRestriction());

		// A new token is not available. Confirmation counts as confirmed but
		// ServicePaymentConfirmed does not, and Expired counts as expired but not as processed.
		assertFalse(token.isAvailable());
		token.setStatus(Token.Status.Confirmation);
		assertTrue(token.isConfirmed());
		token.setStatus(Token.Status.ServicePaymentConfirmed);
		assertFalse(token.isConfirmed());
		token.setStatus(Token.Status.Expired);
		assertTrue(token.isExpired());
		assertFalse(token.isProcessed());
	}
}
