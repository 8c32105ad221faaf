/*
 * A Shiro access filter that admits a request only when four conditions hold. The request must be
 * HTTP and carry a sign and an appId, each read from the header first and then from the request
 * parameter. Its numeric ts parameter must lie within DEFAULT_EXPIRED milliseconds of the server
 * clock, and its signature must verify. isAccessAllowed always answers false, so every request
 * reaches onAccessDenied, which runs the checks in order and writes a 400 response on failure.
 * ValidatorUrl packs the full URL and the POST parameter string into a SignProp and hands it to a
 * verifier that the inner factory picks from the configured algorithm.
 */
package com.galnovex.message.center.filter;

import com.galnovex.iuap.security.rest.api.Verifier;
import com.galnovex.iuap.security.rest.common.Credential;
import com.galnovex.iuap.security.rest.common.SignProp;
import com.galnovex.iuap.security.rest.exception.UAPSecurityException;
import com.galnovex.iuap.security.rest.factory.ServerVerifyFactory;
import com.galnovex.iuap.security.rest.rsa.server.RSAServerVerfier;
import com.galnovex.iuap.security.rest.utils.ClientCredentialGenerator;
import com.galnovex.iuap.security.rest.utils.PostParamsHelper;
import com.galnovex.iuap.security.rest.utils.SignPropGenerator;
import com.galnovex.iuap.utils.PropertyUtil;
import com.galnovex.message.center.sign.MsgDigestVerifier;
import com.galnovex.uap.msg.utils.MsgPropertyUtil;

import java.net.MalformedURLException;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.apache.shiro.web.filter.AccessControlFilter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageSendFilter extends AccessControlFilter {
	/**
	 * Allowed clock difference in milliseconds, in either direction: 3000000 ms is 50 minutes.
	 */
	private static final long DEFAULT_EXPIRED = 3000000;
	private Logger logger;

	public MessageSendFilter() {
		this.logger = LoggerFactory.getLogger(MessageSendFilter.class);
		
	}

	/**
	 * 返回false，进入onAccessDenied方法中，做规则过滤
	 */
	protected boolean isAccessAllowed(final ServletRequest request,
			final ServletResponse response, final Object mappedValue) throws Exception {
		// Always false, so Shiro always calls onAccessDenied and no request gets through without
		// its checks.
		return false;
	}

	/**
	 * 先进行时间戳合法性校验，再进行签名校验；非HTTP请求直接拒绝
	 */
	protected boolean onAccessDenied(final ServletRequest request,
			final ServletResponse response) throws Exception {
		if (request instanceof HttpServletRequest) {
			final HttpServletRequest httpReq = (HttpServletRequest) request;
			String sign = httpReq.getHeader("sign");
			String appid = httpReq.getHeader("appId");
			// The header wins; the parameter is read only when the header is null or empty.
			if (StringUtils.isEmpty(sign)) {
				sign = httpReq.getParameter("sign");
			}
			if (StringUtils.isEmpty(appid)) {
				appid = httpReq.getParameter("appId");
			}
			// An empty parameter value passes this null check; ValidatorUrl rejects empty values
			// later.
			if (sign == null || appid == null) {
				final HttpServletResponse rp = (HttpServletResponse) response;
				rp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				rp.addHeader("Send event message validate error", " 400 , method not allowed, please check called paramaters !");
				rp.getWriter().write("Method not allowed, please check called paramaters !");
				// Returning false stops the filter chain after the 400 body has been written.
				return false;
			}
			final String ts = httpReq.getParameter("ts");
			// The timestamp is checked before the signature, so stale requests are refused without
			// verifier work.
			if (!isTimestampValid(ts)) {
				final HttpServletResponse resp = (HttpServletResponse) response;
				resp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				resp.addHeader("send message validate error", " 400 ,请求超时");
				resp.getWriter().write(" over time");
				return false;
			}
			final boolean passed = ValidatorUrl(httpReq);
			if (!passed) {
				final HttpServletResponse rp = (HttpServletResponse) response;
				rp.setStatus(HttpServletResponse.SC_BAD_REQUEST);
				rp.addHeader("Send event message validate error", " 400 , method not allowed, please check called paramaters !");
				rp.getWriter().write("Method not allowed, please check called paramaters !");
				return false;
			}
			return passed;
		} else {
			// Non-HTTP requests are denied without writing anything to the response.
			return false;
		}
	}

	/**
	 * 时间戳校验：必须为数字且与当前时间相差不超过有效期
	 */
	private boolean isTimestampValid(final String ts) {
		// isNumeric rejects a minus sign or decimal point. Example: with the clock at 10,000,000,
		// a ts of 7,500,000 differs by 2,500,000 and passes, while 6,000,000 differs by 4,000,000
		// and fails.
		if (StringUtils.isEmpty(ts) || !StringUtils.isNumeric(ts)) {
			return false;
		}
		try {
			final long sendTs = Long.parseLong(ts);
			return Math.abs(System.currentTimeMillis() - sendTs) <= DEFAULT_EXPIRED;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * 签名校验
	 * 
	 * @param httpReq
	 * @return
	 */
	private boolean ValidatorUrl(final HttpServletRequest httpReq) {
		// Reads sign and appId again with the same header-then-parameter fallback, because
		// onAccessDenied does not pass them in.
		String sign = httpReq.getHeader("sign");
		String appid = httpReq.getHeader("appId");
		if (StringUtils.isEmpty(sign)) {
			sign = httpReq.getParameter("sign");
		}
		if (StringUtils.isEmpty(appid)) {
			appid = httpReq.getParameter("appId");
		}
		if (StringUtils.isNotEmpty(sign) && StringUtils.isNotEmpty(appid)) {
			try {
				String url = httpReq.getRequestURL().toString();
				// Appending the query string makes its parameters part of the URL given to
				// SignPropGenerator.
				if (StringUtils.isNotBlank(httpReq.getQueryString())) {
					url = url + "?" + httpReq.getQueryString();
				}
				final String paramterStr = PostParamsHelper.genParamsStrByReqeust(httpReq);
				final SignProp prop = SignPropGenerator.genSignProp(url);
				prop.setPostParamsStr(paramterStr);
				prop.setContentLength(httpReq.getContentLength());
				final MsgServerVirifyFactory factory = new MsgServerVirifyFactory();
				return factory.getVerifier(appid).verify(sign, prop);
			} catch (UAPSecurityException e) {
				logger.error(e.getMessage(), e);
				return false;
			} catch (MalformedURLException e1) {
				logger.error(e1.getMessage(), e1);
				return false;
			}
		}
		return false;
	}

	/**
	 * 根据配置的签名算法创建校验器
	 */
	class MsgServerVirifyFactory extends ServerVerifyFactory {

		/**
		 * The appId is ignored: every app shares the one credential loaded from
		 * msg.client.credential.path. A load failure returns null, and that null goes to the
		 * verifier constructor.
		 */
		@Override
		protected Credential genCredential(final String appId) {
			try {
				return ClientCredentialGenerator
						.loadCredential(PropertyUtil.getPropertyByKey("msg.client.credential.path"));
			} catch (UAPSecurityException e) {
				logger.error(e.getMessage(), e);
				return null;
			}
		}

		@Override
		public Verifier getVerifier(final String appId) throws UAPSecurityException {
			// The value must be exactly HMAC or RSA. Any other value, including a missing one,
			// throws, and ValidatorUrl turns that into a false result.
			final String signAlg = MsgPropertyUtil.getInnerPropertyByKey("UAP.AUTH.ALG");
			if ("HMAC".equals(signAlg)) {
				return new MsgDigestVerifier(this.genCredential(appId));
			} else if ("RSA".equals(signAlg)) {
				return new RSAServerVerfier(this.genCredential(appId));
			} else {
				throw new UAPSecurityException("签名算法" + signAlg + "不匹配!");
			}
		}
	}

}
