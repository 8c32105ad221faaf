/*
 * Issues and checks SMS verification codes, keeping all state in Redis through JedisTemplate under
 * keys built from the phone number or client IP. sendMessage first rate-limits the caller's IP
 * with validateIp, then refuses a resend within 60 seconds of the last one, validates the number,
 * sends the text and stores the code for 300 seconds. CheckMessage compares a submitted code with
 * the stored one and deletes it on success or after five wrong tries. Both endpoints take JSON
 * text and answer with an ObjectResponse whose code flag marks success.
 */
package com.galnovex.sms.action;

import com.google.gson.Gson;
import com.galnovex.sms.model.content.SMSContent;
import com.galnovex.sms.model.receiver.SMSReceiver;
import com.galnovex.sms.util.MessageContent;
import com.galnovex.sms.util.MessageResponse;
import com.galnovex.sms.util.MessageSend;
import com.galnovex.sms.util.ProduceNumber;
import com.galnovex.sms.util.Validate;
import com.yyjz.icop.base.response.ObjectResponse;

import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springside.modules.nosql.redis.JedisTemplate;

/**
 *
 * @ClassName SmsController
 * @Description 用于发送短信以及校验短信
 *
 */
@Controller
@RequestMapping("/sms")
public class SmsController {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	/**
	 * Keys used: phone for the code, phone+"fail" for the wrong-try count, phone+"time" for the
	 * last send time in ms, ip for the request count and ip+"date" for the first request time in
	 * ms.
	 */
	@Autowired
	private JedisTemplate jedis;

	@RequestMapping(value = "checkMessage", method = RequestMethod.POST)
	@ResponseBody
	public Object CheckMessage(@RequestBody(required = false) String param) {
		logger.debug("传输param：{}", param);
		ObjectResponse<String> objectResponse = new ObjectResponse<String>();

		Gson gson = new Gson();
		Map<String, String> paramMap;
		try {
			// A null or malformed body throws here or on the next line, and the catch below
			// reports it as a system error.
			paramMap = gson.fromJson(param, Map.class);
			String phoneNum = paramMap.get("phoneNum");
			String vali = paramMap.get("validate");

			String ran = jedis.get(phoneNum);

			// The code key lives 300 seconds, so an expired or never-sent code both read as blank
			// and are reported as expired.
			if (StringUtils.isEmpty(ran)) {
				objectResponse.setCode(false);
				objectResponse.setMsg("手机验证码已经过期，请重新获取短信验证码！");
				return objectResponse;
			} else {
				// A missing validate field throws here once a stored code exists, which falls into
				// the catch.
				if (vali.equals(ran)) {
					// Removing the failure counter along with the code lets the next code start
					// from zero tries.
					jedis.del(phoneNum, phoneNum + "fail"); // 验证成功后验证码作废
					objectResponse.setCode(true);
					objectResponse.setMsg("短息验证成功!");
				} else {
					// incr creates the counter at 1 on the first miss; when it reaches 5 both keys
					// are removed and a new code must be requested.
					if (jedis.incr(phoneNum + "fail") >= 5) { // 输错5次则验证码作废
						jedis.del(phoneNum, phoneNum + "fail");
					} else {
						// Each miss below five renews the counter's 300-second lifetime, the same
						// lifetime as the code.
						jedis.expire(phoneNum + "fail", 300);
					}
					objectResponse.setCode(false);
					objectResponse.setMsg("手机验证码输入错误，请确认之后重新输入！");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			objectResponse.setCode(false);
			objectResponse.setMsg("系统异常，请检查传参是否合法 , msg："+e.getMessage());
		}
		return objectResponse;
	}

	/**
	 * Expects param as a JSON query value holding a phone field.
	 */
	@RequestMapping(value = "sendMessage", method = RequestMethod.GET)
	@ResponseBody
	public Object sendMessage(@RequestParam(required = false) String param, HttpServletRequest request) {
		logger.debug("传输param：{}", param);
		ObjectResponse<String> objectResponse = new ObjectResponse<String>();
		try {

			Date date = new Date();
			Gson gson = new Gson();
			@SuppressWarnings("unchecked")
			Map<String, String> paramMap = gson.fromJson(param, Map.class);
			String phoneNum = paramMap.get("phone");
			String clientIp = request.getRemoteAddr(); // Ip地址（转发请求头可由客户端任意填写，不用于限制）
			// A refusal from the IP limiter answers a bare "error" without reading or writing any
			// phone key.
			Boolean flag = validateIp(clientIp, date);
			if (!flag) {
				objectResponse.setCode(false);
				objectResponse.setMsg("error");
				return objectResponse;
			} else {
				String timeStr = jedis.get(phoneNum + "time");
				if (StringUtils.isNotBlank(timeStr)) {
					long ltime = Long.parseLong(timeStr);
					// Elapsed seconds since the last send: a last send at 1000000 ms and now
					// 1030000 ms gives 30, which is under 60 and rejected.
					long s = (date.getTime() - ltime) / (1000);
					if (s < 60L) {
						// A rejected retry rewrites the time key with the current time, so
						// repeated attempts keep pushing the 60-second window forward.
						jedis.setex(phoneNum + "time", date.getTime() + "", 600); // 延长时间
						objectResponse.setCode(false);
						objectResponse.setMsg("一分钟内不能重复发送验证码");
						return objectResponse;
					}
				}
				// 判断手机号是否合法
				if (Validate.isMobile(phoneNum)) {
					// 创建一个接收对象
					SMSReceiver mr = new SMSReceiver(phoneNum);
					String rand = ProduceNumber.produce(); // 产生的随机验证码
					String msg = " 验证码:" + rand+"，您正在进行示例云服务用户注册，（示例客服绝对不会索要该验证码，切勿告诉他人），感谢您的支持!";
					MessageContent mc = new SMSContent("短信验证", msg, 0); // 组装短信体

					try {
						// Redis keys are written only after send returns without throwing, so a
						// failed send leaves any earlier code and counters untouched.
						List<MessageResponse> snds = new MessageSend(mr, mc).send(); // 调用发送业务
						jedis.setex(phoneNum, rand, 300); // 存储验证码
						jedis.del(phoneNum + "fail"); // 新验证码重新计算输错次数
						// The send time is kept 600 seconds, well beyond the 60-second resend
						// window that reads it.
						jedis.setex(phoneNum + "time", date.getTime() + "", 600);
						objectResponse.setCode(true);
						// The reply text is the first send response's content; an empty response
						// list throws here and is reported as a send failure.
						objectResponse.setMsg(snds.get(0).getResponseContent());
					} catch (Exception e) {
						objectResponse.setCode(false);
						objectResponse.setMsg("短信发送失败");
						logger.error("短信发送失败", e);
					}
				} else {
					objectResponse.setCode(false);
					objectResponse.setMsg("您输入的手机号不合法");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			objectResponse.setCode(false);
			objectResponse.setMsg("系统异常，请检查传参是否合法，msg:"+e.getMessage());
		}
		return objectResponse;
	}

	/**
	 *
	 * @param request
	 * @return
	 * @Description 用于获取客户端Ip地址信息
	 *
	 */
	public String getClientIp(HttpServletRequest request) {
		// With no X-Real-IP the label is the remote address, or remote/first X-Forwarded-For
		// entry; with X-Real-IP it is that value alone when equal to the whole X-Forwarded-For
		// header, else X-Real-IP/first forwarded entry, so headers "a" and "b, c" give "a/b".
		String remoteAddr = request.getRemoteAddr();
		String forwarded = request.getHeader("X-Forwarded-For");
		String realIp = request.getHeader("X-Real-IP");

		String ip = null;
		if (realIp == null) {
			if (forwarded == null) {
				ip = remoteAddr;
			} else {
				ip = remoteAddr + "/" + forwarded.split(",")[0];
			}
		} else {
			if (realIp.equals(forwarded)) {
				ip = realIp;
			} else {
				if (forwarded != null) {
					forwarded = forwarded.split(",")[0];
				}
				ip = realIp + "/" + forwarded;
			}
		}
		return ip;
	}

	/**
	 *
	 * @param ip
	 *            客户端ip;
	 * @param date
	 *            现在时间;
	 * @return
	 * @Description 用于校验Ip时间，一分钟内访问超过5次则拒绝
	 *
	 */
	public Boolean validateIp(String ip, Date date) {
		// The counter's expiry is renewed on every call, so it only resets after the IP has been
		// idle for 60 seconds.
		String times = jedis.incr(ip) + ""; // 原子计数，并发请求不丢失次数
		jedis.expire(ip, 60);
		// The first counted request of a window records its time under ip+"date".
		if ("1".equals(times)) {
			jedis.setex(ip + "date", date.getTime() + "", 60);
		}
		Boolean flag = true;
		String dateStr = jedis.get(ip + "date");
		if (StringUtils.isBlank(dateStr)) { // 首次访问记录已过期，重新计时
			dateStr = date.getTime() + "";
			jedis.setex(ip + "date", dateStr, 60);
		}
		Long dateL = Long.parseLong(dateStr); // 取得ip的第一次访问时间
		Long seconds = (date.getTime() - dateL) / (1000);
		int t = Integer.parseInt(times);
		// Example: a sixth request 20 seconds after the first gives t=6 and seconds=20, so it is
		// refused. When the date key expires while the counter survives, the date is reset to now,
		// seconds becomes 0 and t stays above 5, so refusals continue until a quiet minute clears
		// the counter.
		if (seconds < 60 && t > 5) {
			flag = false;
		}
		return flag;

	}

}
