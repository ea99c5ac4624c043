/*
 * Sends requests to a purchase API and turns its XML replies into product, subscription and
 * subscription-item objects. Each sending call first builds a request with createRequest and
 * stores it in the request field, which addSignatureHeaders and the nonce step then write to, so
 * that order must hold. The three GET calls sign the URI and send a nonce header. They accept a
 * reply only if its status is 200 or 201, it echoes the same nonce, and its signature header
 * equals computeSignature over bytes built from the body and nonce parts; a failed check throws
 * ApiException. The PUT call checks only the status.
 */
package com.aspose.page.internal.purchase;

import com.aspose.page.internal.runtime.DateFormatter;
import com.aspose.page.internal.runtime.NonceGenerator;
import com.aspose.page.internal.runtime.StringFormatter;
import com.aspose.page.internal.http.HttpRequest;
import com.aspose.page.internal.http.HttpRequestFactory;
import com.aspose.page.internal.http.HttpResponse;
import com.aspose.page.internal.io.BaseStream;
import com.aspose.page.internal.io.RequestWriter;
import com.aspose.page.internal.io.StreamHasher;
import com.aspose.page.internal.encoding.CodePageEncoding;
import com.aspose.page.internal.xml.ValueConverter;
import com.aspose.page.internal.xml.XmlReader;
import com.aspose.page.internal.xml.XmlDocument;
import com.aspose.page.internal.xml.XmlElement;

class PurchaseApiClient
{
	/**
	 * Holds the request of the call in progress and is replaced by every sending call. Calls on
	 * one instance must not overlap, or one call's headers and response land on the other's
	 * request.
	 */
	private HttpRequest request;
	
	/**
	 * Read on every call rather than copied, so later changes to the ApiConfig apply to the next
	 * request.
	 */
	private ApiConfig config;
	
	public PurchaseApiClient(ApiConfig config)
	{
		this.config = config;
	}
		
	public String getApiVersion()
	{
		return "1";
	}
		
	public ApiEnvironment getEnvironment()
	{
		return this.config.getEnvironment();
	}
	
	public String getClientKey()
	{
		return this.config.getClientKey();
	}
	
	public String getSecretKey()
	{
		return this.config.getSecretKey();
	}
	
	/**
	 * Signs the body with the secret key alone and adds that signature, with the client key, as
	 * headers on the current request. It writes to the request field, so createRequest must have
	 * run first; otherwise it hits the previous request or a null field. With either key null or
	 * empty, no headers are added.
	 */
	protected void addSignatureHeaders(String requestStr)
	{
		if(StringFormatter.isNullOrEmpty(getClientKey()) || StringFormatter.isNullOrEmpty(getSecretKey()))
		{
			return;
		}
		String signature = SignatureUtils.sign(requestStr, getSecretKey());
		this.request.getHeaders().put("signature", signature);
		this.request.getHeaders().put("clientkey", getClientKey());		
	}
		
	/**
	 * Unlike addSignatureHeaders, this passes both keys to SignatureUtils, and callers send the
	 * returned string as the URI. With a missing key the text comes back unchanged, so an unsigned
	 * URI is requested as given.
	 */
	protected String signString(String text)
	{
		if(StringFormatter.isNullOrEmpty(getClientKey()) || StringFormatter.isNullOrEmpty(getSecretKey()))
		{
			return text;
		}
		return SignatureUtils.sign(text, getClientKey(), getSecretKey());		
	}
		
	/**
	 * Gives the expected reply signature from the secret key. With a missing key it returns the
	 * empty string, so a reply then passes only if its signature header is also empty.
	 */
	protected String computeSignature(byte[] data)
	{
		if(StringFormatter.isNullOrEmpty(getClientKey()) || StringFormatter.isNullOrEmpty(getSecretKey()))
		{
			return "";
		}
		
		return SignatureUtils.sign(data, getSecretKey());		
	}
	
	/**
	 * Builds a request with the timeout, content type, accept type and options set. The caller
	 * still sets the method and assigns the request to the request field.
	 */
	public HttpRequest createRequest(String uri)
	{
		HttpRequest request = (HttpRequest)HttpRequestFactory.create(uri);
		
		request.setTimeout(3600000);
		
		String contentType;
		
		// Json and any unmatched format fall through to application/json. A null format throws
		// NullPointerException from the switch.
		switch(this.config.getFormat())
		{
			case Xml:

				contentType = "application/xml";
				break;
			case Json:
		
			default:

				contentType = "application/json";
				break;
		}
	
		request.setContentType(contentType);
		request.setAccept(contentType);
		request.setOptions(RequestOptions.defaults());

		return request;
	}
	
	/**
	 * Only 200 and 201 pass. For example, 204 or 404 throws ApiException carrying that code and
	 * the body text.
	 */
	public void checkResponse(HttpResponse response, String text)
	{
		if(response.getStatusCode() != 200 && response.getStatusCode() != 201)
        {
            throw new ApiException(response.getStatusCode(), text);
        }
	}
	
	public void updateSubscriptionItems(String uri, SubscriptionItemList subscriptionItems)
	{
		// Assigned before addSignatureHeaders, which writes its headers to this field.
		this.request = createRequest(uri);

		this.request.setMethod("PUT");

		// The same string is both signed and written as the UTF-8 body, so any change to it must
		// happen before addSignatureHeaders.
		String requestStr = subscriptionItems.toXml();

		addSignatureHeaders(requestStr);

		RequestWriter writer = new RequestWriter(this.request.getStream(), CodePageEncoding.getUtf8());
		writer.write(requestStr);
		// Flushed and closed so the whole body is written before getResponse is called.
		writer.flush();
		writer.close();
		
		HttpResponse response = (HttpResponse)this.request.getResponse();

		// The body is read before the status check so that a failing call's ApiException carries
		// the server's text.
		StreamHasher hasher = new StreamHasher(response.getContent(), CodePageEncoding.getUtf8());
		String text = hasher.getText();

		checkResponse(response, text);
	}
	
	public SubscriptionPlan getSubscription(String uri)
	{
		// sign
		uri = signString(uri);

		this.request = createRequest(uri);

		this.request.setMethod("GET");

		// Add Nonce and check
		NonceGenerator nonceGenerator = NonceGenerator.create();
		// The nonce is the date text and the generator's text joined by a comma. The same two
		// parts are reused below to rebuild the signed data.
		DateFormatter formatter = DateFormatter.getInstance();
		String currentDate = formatter.format("MMddyyhhmm");
		String[] nonceParts = new String[] {currentDate, nonceGenerator.toString()};
		String nonce = StringFormatter.join(",", nonceParts);
		this.request.getHeaders().set("nonce", nonce);
		String requestStr = StringFormatter.empty;

		HttpResponse response = (HttpResponse)this.request.getResponse();


		BaseStream contentStream = response.getContent();
		StreamHasher hasher = new StreamHasher(contentStream, CodePageEncoding.getUtf8());
		String text = hasher.getText();
		// Both streams are closed before checkResponse, so they are released even when the status
		// check throws.
		hasher.close();
		contentStream.close();

		checkResponse(response, text);

		// The reply must echo the exact nonce that was sent. A missing or different header skips
		// to the ApiException at the end of the method.
		String nonchHeader = response.getHeader("nonce");
		if(nonchHeader != null && nonchHeader.equals(nonce))
		{
			String sign = response.getHeader("signature");

			if(sign == null)
			{
                throw new ApiException(401, "not allowed");            }

            byte[] origData = CodePageEncoding.getUtf8().getBytes(text);
            byte[] requestData = null;
            if(origData != null)
            {
                //add request data to original data            
                requestData = origData;
                for(String item : nonceParts)
                {
                    if(!StringFormatter.isNullOrEmpty(item))
                    {
                        byte[] requestPart = CodePageEncoding.getUtf8().getBytes(item);                        
                        
                        byte[] origData2 = new byte[requestData.length + requestPart.length];
                        System.arraycopy(requestData, 0, origData2, 0, requestData.length);
                        System.arraycopy(requestPart, 0, origData2, 0, requestPart.length);
                        
                        requestData = origData2;
                    }
                }
            }
            else
            {
                throw new ApiException(401, "not allowed");
            }
            
            // The reply passes only if computeSignature of these bytes equals the signature header
            // exactly; any difference gives 401.
            if(!computeSignature(requestData).equals(sign))
            {
                throw new ApiException(401, "not allowed");            }


			// Parsing starts only after every check passes. A missing root returns null here, not
			// an empty plan.
			XmlReader reader = new XmlReader();

			reader.loadXml(text);
			
			XmlDocument doc = reader.getDocumentElement();

			SubscriptionPlan subscriptionPlan = null;

			if(doc != null)
			{
				subscriptionPlan = parseSubscription(doc);
			}

			return subscriptionPlan;
		}
		
		throw new ApiException(401, "not allowed");
	}
	
	/**
	 * Runs the same signed GET and reply checks as getSubscription; only the parsing of the root
	 * differs.
	 */
	public ProductList getProducts(String uri)
	{
		// sign
		uri = signString(uri);

		this.request = createRequest(uri);

		this.request.setMethod("GET");

		// Add Nonce and check
		NonceGenerator nonceGenerator = NonceGenerator.create();
		DateFormatter formatter = DateFormatter.getInstance();
		String currentDate = formatter.format("MMddyyhhmm");
		String[] nonceParts = new String[] {currentDate, nonceGenerator.toString()};
		String nonce = StringFormatter.join(",", nonceParts);
		this.request.getHeaders().set("nonce", nonce);
		String requestStr = StringFormatter.empty;

		HttpResponse response = (HttpResponse)this.request.getResponse();


		BaseStream contentStream = response.getContent();
		StreamHasher hasher = new StreamHasher(contentStream, CodePageEncoding.getUtf8());
		String text = hasher.getText();
		hasher.close();
		contentStream.close();

		checkResponse(response, text);

		String nonchHeader = response.getHeader("nonce");
		// These checks repeat getSubscription's step for step, so a change to the reply protocol
		// must be made in all three GET methods.
		if(nonchHeader != null && nonchHeader.equals(nonce))
		{
			String sign = response.getHeader("signature");

			if(sign == null)
			{
                throw new ApiException(401, "not allowed");            }

            byte[] origData = CodePageEncoding.getUtf8().getBytes(text);
            byte[] requestData = null;
            if(origData != null)
            {
                //add request data to original data            
                requestData = origData;
                for(String item : nonceParts)
                {
                    if(!StringFormatter.isNullOrEmpty(item))
                    {
                        byte[] requestPart = CodePageEncoding.getUtf8().getBytes(item);                        
                        
                        byte[] origData2 = new byte[requestData.length + requestPart.length];
                        System.arraycopy(requestData, 0, origData2, 0, requestData.length);
                        System.arraycopy(requestPart, 0, origData2, 0, requestPart.length);
                        
                        requestData = origData2;
                    }
                }
            }
            else
            {
                throw new ApiException(401, "not allowed");
            }
            
            if(!computeSignature(requestData).equals(sign))
            {
                throw new ApiException(401, "not allowed");            }

			XmlReader reader = new XmlReader();

			reader.loadXml(text);
			
			XmlElement doc = reader.getDocumentElement();

			ProductList productList = new ProductList();

			if(doc != null)
			{
				// Each child of the root becomes a Product whatever its element name. With no root
				// the result is an empty list, not null.
				for(int i = 0; i < doc.getChildren().size(); i++)
				{
					productList.add(parseProduct(doc.getChildren().get(i)));
				}
			}

			return productList;
		}
		else
		{
			throw new ApiException(401, "not allowed");
		}
	}
	
	/**
	 * Runs the same signed GET and reply checks as getSubscription, but a missing root yields an
	 * empty list rather than null.
	 */
	public SubscriptionItemList getSubscriptionItems(String uri)
	{
		// sign
		uri = signString(uri);

		this.request = createRequest(uri);

		this.request.setMethod("GET");

		// Add Nonce and check
		NonceGenerator nonceGenerator = NonceGenerator.create();
		DateFormatter formatter = DateFormatter.getInstance();
		String currentDate = formatter.format("MMddyyhhmm");
		String[] nonceParts = new String[] {currentDate, nonceGenerator.toString()};
		String nonce = StringFormatter.join(",", nonceParts);
		this.request.getHeaders().set("nonce", nonce);
		String requestStr = StringFormatter.empty;

		HttpResponse response = (HttpResponse)this.request.getResponse();


		BaseStream contentStream = response.getContent();
		StreamHasher hasher = new StreamHasher(contentStream, CodePageEncoding.getUtf8());
		String text = hasher.getText();
		hasher.close();
		contentStream.close();

		checkResponse(response, text);

		String nonchHeader = response.getHeader("nonce");
		// These checks repeat getSubscription's step for step, so a change to the reply protocol
		// must be made in all three GET methods.
		if(nonchHeader != null && nonchHeader.equals(nonce))
		{
			String sign = response.getHeader("signature");

			if(sign == null)
			{
                throw new ApiException(401, "not allowed");            }

            byte[] origData = CodePageEncoding.getUtf8().getBytes(text);
            byte[] requestData = null;
            if(origData != null)
            {
                //add request data to original data            
                requestData = origData;
                for(String item : nonceParts)
                {
                    if(!StringFormatter.isNullOrEmpty(item))
                    {
                        byte[] requestPart = CodePageEncoding.getUtf8().getBytes(item);                        
                        
                        byte[] origData2 = new byte[requestData.length + requestPart.length];
                        System.arraycopy(requestData, 0, origData2, 0, requestData.length);
                        System.arraycopy(requestPart, 0, origData2, 0, requestPart.length);
                        
                        requestData = origData2;
                    }
                }
            }
            else
            {
                throw new ApiException(401, "not allowed");
            }
            
            if(!computeSignature(requestData).equals(sign))
            {
                throw new ApiException(401, "not allowed");            }

			XmlReader reader = new XmlReader();

			reader.loadXml(text);
			
			XmlDocument doc = reader.getDocumentElement();

			SubscriptionItemList subscriptionItemList = null;

			if(doc != null)
			{
				subscriptionItemList = parseSubscriptionItems(doc);
			}
			else
			{
				subscriptionItemList = new SubscriptionItemList();
			}

			return subscriptionItemList;
		}	
		else
		{
			throw new ApiException(401, "not allowed");
		}
	}
	
	/**
	 * Matches children by exact, case-sensitive name and ignores any other name. A repeated Id or
	 * FilteredStatus keeps the last value, so Id 5 followed by Id 7 leaves 7.
	 */
	private Product parseProduct(XmlElement node)
	{
		Product product = new Product();

		for(int i = 0; i < node.getChildren().size(); i++)
		{
			XmlElement childNode = node.getChildren().get(i);

			if(childNode.getName().equals("SubscriptionPricingPlans"))
			{
				for(int j = 0; j < childNode.getChildren().size(); j++)
				{
					XmlElement plan = childNode.getChildren().get(j);

					SubscriptionPricingPlan pricingPlan = new SubscriptionPricingPlan();

					// Each plan is added before its children are read, so a plan with no Id or
					// ProductPricingPlan child still appears, with nothing set from the XML.
					product.getSubscriptionPricingPlans().add(pricingPlan);

					for(int k = 0; k < plan.getChildren().size(); k++)
					{
						XmlElement planNode = plan.getChildren().get(k);
						
						if(planNode.getName().equals("Id"))
						{
							pricingPlan.setId(Long.valueOf(ValueConverter.parseLong(planNode.getValue())));
						}
						else if(planNode.getName().equals("ProductPricingPlan"))
						{
							pricingPlan.setProductPricingPlan(parsePricingPlan(planNode));
						}
					}
				}
			}
			else if(childNode.getName().equals("Id"))
			{
				product.setId(Long.valueOf(ValueConverter.parseLong(childNode.getValue())));
			}
			else if(childNode.getName().equals("FilteredStatus"))
			{
				product.setFilteredStatus(childNode.getValue());
			}
		}

		return product;
	}
	
	/**
	 * Reads Id, Name and PricingPlans. Every child of PricingPlans is parsed as a pricing plan
	 * whatever its element name, and plans are appended in document order.
	 */
	private SubscriptionPlan parseSubscription(XmlElement node)
	{
		SubscriptionPlan subscription = new SubscriptionPlan();

		for(int i = 0; i < node.getChildren().size(); i++)
		{
			XmlElement childNode = node.getChildren().get(i);

			if(childNode.getName().equals("Id"))
			{
				subscription.setId(Long.valueOf(ValueConverter.parseLong(childNode.getValue())));
			}
			else if(childNode.getName().equals("Name"))
			{
				subscription.setName(childNode.getValue());
			}
			else if(childNode.getName().equals("PricingPlans"))
			{
				for(int j = 0; j < childNode.getChildren().size(); j++)
				{
					ProductPricingPlan pricingPlan = parsePricingPlan(childNode.getChildren().get(j));

					subscription.getProductPricingPlans().add(pricingPlan);
				}
			}
		}
		
		return subscription;
	}
	
	/**
	 * Fills a pricing plan from its Id, Name, ProductId and ProductItemsList children. The same
	 * method serves both subscription plans and the ProductPricingPlan inside a product's plan.
	 */
	private ProductPricingPlan parsePricingPlan(XmlElement node)
	{
		ProductPricingPlan pricingPlan = new ProductPricingPlan();

		for(int i = 0; i < node.getChildren().size(); i++)
		{
			XmlElement childNode = node.getChildren().get(i);

			if(childNode.getName().equals("Id"))
			{
				pricingPlan.setId(Long.valueOf(ValueConverter.parseLong(childNode.getValue())));
			}
			else if(childNode.getName().equals("Name"))
			{
				pricingPlan.setName(childNode.getValue());
			}
			else if(childNode.getName().equals("ProductId"))
			{
				pricingPlan.setProductId(ValueConverter.parseLong(childNode.getValue()));
			}
			else if(childNode.getName().equals("ProductItemsList"))
			{
				for(int j = 0; j < childNode.getChildren().size(); j++)
				{
					XmlElement packageNode = childNode.getChildren().get(j);

					// Each product item is added before its Id and Name are read, so an item
					// element without them still counts.
					ProductItem productItem = new ProductItem();
					pricingPlan.getProductItems().add(productItem);

					for(int k = 0; k < packageNode.getChildren().size(); k++)
					{
						XmlElement itemNode = packageNode.getChildren().get(k);

						if(itemNode.getName().equals("Id"))
						{
							productItem.setId(Long.valueOf(ValueConverter.parseLong(itemNode.getValue())));
						}
						else if(itemNode.getName().equals("Name"))
						{
							productItem.setName(itemNode.getValue());
						}
					}
				}
			}
		}
		
		return pricingPlan;
	}
	
	/**
	 * Every child of the root becomes one SubscriptionItem, in document order. Its columns are
	 * matched by name: Quantity is parsed as a double and IsQuantityAccumulated as a boolean
	 * through ValueConverter, and unknown columns are ignored.
	 */
	private SubscriptionItemList parseSubscriptionItems(XmlElement node)
	{
		SubscriptionItemList subscriptionItemList = new SubscriptionItemList();

		for (int i = 0; i < node.getChildren().size(); i++)
		{
			XmlElement childNode = node.getChildren().get(i);

			SubscriptionItem subscriptionItem = new SubscriptionItem();
			subscriptionItemList.add(subscriptionItem);

			for(int j = 0; j < childNode.getChildren().size(); j++)
			{
				XmlElement column = childNode.getChildren().get(j);

				if(column.getName().equals("SubscriptionId"))
				{
					subscriptionItem.setSubscriptionId(Long.valueOf(ValueConverter.parseLong(column.getValue())));
				}
				else if(column.getName().equals("ProductItemId"))
				{
					subscriptionItem.setProductItemId(Long.valueOf(ValueConverter.parseLong(column.getValue())));
				}
				else if(column.getName().equals("Quantity"))
				{
					subscriptionItem.setQuantity(Double.valueOf(ValueConverter.parseDouble(column.getValue())));
				}
				else if(column.getName().equals("UpdateDescription"))
				{
					subscriptionItem.setUpdateDescription(column.getValue());
				}
				else if(column.getName().equals("Name"))
				{
					subscriptionItem.setName(column.getValue());
				}
				else if(column.getName().equals("UnitName"))
				{
					subscriptionItem.setUnitName(column.getValue());
				}
				else if(column.getName().equals("IsQuantityAccumulated"))
				{
					subscriptionItem.setQuantityAccumulated(Boolean.valueOf(ValueConverter.parseBoolean(column.getValue())));
				}
			}
		}

		return subscriptionItemList;
	}

}
