/*
 * Checks InfoRendering.fromXmlString, which turns a renderings XML string into Rendering objects.
 * It keeps only rendering children of a renderings root, in document order, reads their objeto,
 * tipo and campo attributes and their text, and rebuilds each element's XML. It also checks three
 * other cases: null, empty text or another root add nothing; the content of an external entity
 * does not reach the value; and malformed XML becomes an APIException.
 */
package py.com.fielco.pagoservicios.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.welvavia.michi.exception.APIException;

class InfoRenderingTest {

	@Test
	void renderingsXmlBecomesRenderings() throws APIException {
		InfoRendering info = new InfoRendering();
		// The otro element between the two renderings is skipped, so only two remain.
		info.fromXmlString("<renderings><rendering objeto=\"campo\" tipo=\"DOBLE_GRUPO_DATOS\" campo=\"detalles\">0,2</rendering>"
				+ "<otro/><rendering objeto=\"formulario\" tipo=\"CSS\" formulario=\"f1\">rojo</rendering></renderings>");

		assertEquals(2, info.getRenderings().size());
		Rendering campo = (Rendering) info.getRenderings().get(0);
		assertEquals(Rendering.TipoObjeto.CAMPO, campo.getObjeto());
		assertEquals(Rendering.TipoRendering.DOBLE_GRUPO_DATOS, campo.getTipo());
		assertEquals("detalles", campo.getCampo());
		assertEquals("0,2", campo.getValue());
		// The rebuilt XML keeps the attributes in input order and puts a space before the closing
		// bracket of the start tag.
		assertEquals("<rendering objeto=\"campo\" tipo=\"DOBLE_GRUPO_DATOS\" campo=\"detalles\" >0,2</rendering>", campo.getXml());
		Rendering form = (Rendering) info.getRenderings().get(1);
		assertEquals(Rendering.TipoObjeto.FORMULARIO, form.getObjeto());
		assertEquals(Rendering.TipoRendering.CSS, form.getTipo());
		// A formulario rendering has no campo attribute, so getCampo is null.
		assertNull(form.getCampo());
		assertEquals("<rendering objeto=\"formulario\" tipo=\"CSS\" formulario=\"f1\" >rojo</rendering>", form.getXml());
	}

	@Test
	void otherRootsAndEmptyTextGiveNoRenderings() throws APIException {
		InfoRendering info = new InfoRendering();
		info.fromXmlString("<otros><rendering tipo=\"CSS\">x</rendering></otros>");
		// All three calls go to one object, so the empty list shows that a non-matching root, null
		// and empty text each add nothing and throw nothing.
		info.fromXmlString(null);
		info.fromXmlString("");
		assertTrue(info.getRenderings().isEmpty());
	}

	@Test
	void externalEntitiesAreNotRead() throws APIException {
		InfoRendering info = new InfoRendering();
		info.fromXmlString("<!DOCTYPE r [<!ENTITY x SYSTEM \"file:///etc/passwd\">]>"
				+ "<renderings><rendering tipo=\"CSS\">&x;</rendering></renderings>");
		String value = ((Rendering) info.getRenderings().get(0)).getValue();
		// The value may be null; it only must not carry text read from the file the entity names.
		assertTrue(value == null || !value.contains("root"));
	}

	@Test
	void badXmlEndsInApiException() {
		assertThrows(APIException.class, () -> new InfoRendering().fromXmlString("<renderings><rendering>"));
	}
}
