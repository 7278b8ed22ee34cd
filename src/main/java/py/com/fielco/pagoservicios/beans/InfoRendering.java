/*
 * Parses an XML string of rendering directives into a list of Rendering objects. fromXmlString
 * skips null or empty input. Otherwise parsing builds a DOM and finds the top-level renderings
 * element, parseRenderings passes each rendering child to getRenderingFromNode, and that method
 * fills a Rendering from attributes and text and then calls setXml. Results accumulate in
 * renderings, so repeated calls append rather than replace.
 */
package py.com.fielco.pagoservicios.beans;

import com.welvavia.michi.exception.APIException;
import com.welvavia.michi.exception.APIExceptionType;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class InfoRendering {
	
	
	/**
	 * Shared by all instances and threads; class initialization runs the static block below before
	 * any instance can create a builder.
	 */
	protected static  DocumentBuilderFactory _dbf = DocumentBuilderFactory.newInstance();

	static {
		// external entities and external DTDs are never resolved
		try {
			_dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			_dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			_dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// the parser does not support these features
		}
		// Sits outside the try, so it still runs when a setFeature call above throws and the catch
		// swallows the exception.
		_dbf.setXIncludeAware(false);
	}

	private List renderings = new ArrayList();
	
	public void fromXmlString(String xml) throws APIException{
		if(xml != null && xml.length()>0){
			parsing(xml);
		}
	}
	
	
	private void parsing(String fullXml) throws APIException{
		DocumentBuilder docBuilder;
		Document doc;
		try {
			// DocumentBuilderFactory is not guaranteed to be thread-safe, so builder creation is
			// serialized on the shared factory; each call then parses with its own builder.
			synchronized (_dbf) {
				docBuilder = _dbf.newDocumentBuilder();
			}
			
			// The parser detects the encoding from the bytes and the XML declaration; UTF-8
			// matches its default when no declaration names another encoding.
			doc = docBuilder.parse(new ByteArrayInputStream(fullXml.getBytes("UTF-8")));
			// Only the document's direct children are scanned, so renderings is matched only as
			// the root element and one nested deeper is ignored.
			NodeList children = doc.getChildNodes();
			for(int i=0;i<children.getLength();i++){
				Node n = children.item(i);
				if(n.getNodeType()== Node.ELEMENT_NODE 
						&& n.getNodeName().equals("renderings") ){
					parseRenderings(n);
				}
			}
			
		} catch (ParserConfigurationException e) {
			// All three checked exceptions map to the same INTERNAL APIException with one message,
			// so callers cannot tell a parse failure from an I/O or configuration failure.
			throw new APIException(APIExceptionType.INTERNAL, "error al manejar los renderings");
		} catch (SAXException e) {
			throw new APIException(APIExceptionType.INTERNAL, "error al manejar los renderings");
		} catch (IOException e) {
			throw new APIException(APIExceptionType.INTERNAL, "error al manejar los renderings");
		}
	}
	
	
	private void parseRenderings(Node n){
		NodeList renderingList = n.getChildNodes();
		// Only element children named exactly rendering are kept; whitespace text nodes and other
		// elements between them are skipped.
		for(int i=0;i<renderingList.getLength();i++){
			Node rendering = renderingList.item(i);
			if(rendering.getNodeType()== Node.ELEMENT_NODE 
					&& rendering.getNodeName().equals("rendering") ){
				renderings.add(getRenderingFromNode(rendering));
			}
		}
	}
	
	
	private Rendering getRenderingFromNode(Node n){
		Rendering rendering = new Rendering();
		NamedNodeMap nnm = n.getAttributes();
		NodeList values = n.getChildNodes();
		Node tmp;
		// Each attribute is optional, and a missing one leaves that Rendering field null. Unknown
		// objeto or tipo names also yield null from the lookup methods.
		tmp = nnm.getNamedItem("objeto");
		if(tmp!=null)
			rendering.setObjeto(Rendering.TipoObjeto.getTipoObjetoByName(tmp.getNodeValue()));
		tmp = nnm.getNamedItem("tipo");
		if(tmp!=null)
			rendering.setTipo(Rendering.TipoRendering.getTipoRenderingByName(tmp.getNodeValue()));
		tmp = nnm.getNamedItem("campo");
		if(tmp!=null)
			rendering.setCampo(tmp.getNodeValue());
		tmp = nnm.getNamedItem("formulario");
		if(tmp!=null)
			rendering.setFormulario(tmp.getNodeValue());
		
		// Each child node overwrites value in turn, so only the last child's node value survives.
		// For example, the text "a" followed by a comment "b" leaves "b", and a trailing element
		// child leaves null.
		for(int i=0;i<values.getLength();i++){
			Node value = values.item(i);
			rendering.setValue(value.getNodeValue());
		}
		
		// Must come after all the setters above, because setXml captures the current fields into
		// the xml string.
		rendering.setXml();
		
		return rendering;
	}
	

	public List getRenderings() {
		return renderings;
	}

	public void setRenderings(List renderings) {
		this.renderings = renderings;
	}
}
