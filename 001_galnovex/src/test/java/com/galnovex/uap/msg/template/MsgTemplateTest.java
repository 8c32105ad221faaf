/*
 * Covers message templates and their supporting data. It renders templates through
 * /message/template/create and checks tenant-scoped template CRUD and search. Template types and
 * business entities are saved through save, which inserts when no id is set and updates when one
 * is. It also checks the business object tree built from entity properties, and the system date
 * and time output. Tenant context comes from invokeAs, and random tenant ids keep the tests apart.
 */
package com.galnovex.uap.msg.template;

import static com.galnovex.TestSupport.invokeAs;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.galnovex.uap.msg.template.dao.MsgBusinessPropertityMapper;
import com.galnovex.uap.msg.template.entity.MsgBusinessEntity;
import com.galnovex.uap.msg.template.entity.MsgBusinessPropertityEntity;
import com.galnovex.uap.msg.template.entity.MsgTemplateEntity;
import com.galnovex.uap.msg.template.entity.MsgTemplateManageEntity;
import com.galnovex.uap.msg.template.sdk.BusiObjectService;
import com.galnovex.uap.msg.template.service.IMsgBusinessEntityService;
import com.galnovex.uap.msg.template.service.IMsgTemplateManageService;
import com.galnovex.uap.msg.template.service.IMsgTemplateService;
import com.galnovex.uap.msg.template.service.impl.MsgTemplateDSSysVarImpl;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class MsgTemplateTest {
	@Autowired
	private MockMvc mvc;
	@Autowired
	private IMsgTemplateService templateService;
	@Autowired
	private IMsgTemplateManageService templateTypeService;
	@Autowired
	private IMsgBusinessEntityService busiEntityService;
	@Autowired
	private MsgBusinessPropertityMapper propertityMapper;
	@Autowired
	private BusiObjectService busiObjectService;

	/**
	 * save sets the id and records the tenant from the current context.
	 */
	private MsgTemplateEntity template(String code, String title, String data) throws Exception {
		MsgTemplateEntity template = new MsgTemplateEntity();
		template.setCode(code);
		template.setTitle(title);
		template.setData(data);
		templateService.save(template);
		return template;
	}

	@Test
	void createRendersTheTemplate() throws Exception {
		String tenant = UUID.randomUUID().toString();
		invokeAs(tenant, "s1");
		// Placeholders use ${...}: SYS_DATE is a system variable, and the others are looked up in
		// busiData by their full dotted key.
		template("T1", "订单${order.code}", "${SYS_DATE} 金额 ${order.amount}");
		// A list value is joined with commas, so ["10","20"] renders as 10,20, and SYS_DATE
		// renders as the ISO date in Asia/Shanghai.
		mvc.perform(post("/message/template/create").header("tenantid", tenant)
				.param("data", "{\"templateCode\":\"T1\",\"busiData\":{\"order.code\":\"SO-1\",\"order.amount\":[\"10\",\"20\"]}}"))
				.andExpect(jsonPath("$.status").value(1)).andExpect(jsonPath("$.msg.title").value("订单SO-1"))
				.andExpect(jsonPath("$.msg.content").value(LocalDate.now(ZoneId.of("Asia/Shanghai")) + " 金额 10,20"));
		// An unknown template code gives status 0 with a generic failure message.
		mvc.perform(post("/message/template/create").header("tenantid", tenant).param("data", "{\"templateCode\":\"NONE\",\"busiData\":{}}"))
				.andExpect(jsonPath("$.status").value(0)).andExpect(jsonPath("$.msg").value("创建信息模板失败。"));
		// For truncated JSON the message appends the raw input after a fixed prefix.
		mvc.perform(post("/message/template/create").header("tenantid", tenant).param("data", "{\"templateCode\":"))
				.andExpect(jsonPath("$.status").value(0))
				.andExpect(jsonPath("$.msg").value("JSON转换成Map时出错，jsonString : {\"templateCode\":"));
	}

	@Test
	void templateTypeAndBusinessEntityServices() throws Exception {
		String tenant = UUID.randomUUID().toString();
		invokeAs(tenant, "s1");
		MsgTemplateEntity order = template("ORDER", "订单", "内容");
		template("PAY", "付款订单", "内容");
		invokeAs(UUID.randomUUID().toString(), "s1");
		template("ORDER", "订单", "其他租户");
		// The same code under another tenant is a separate template, and lookup by code stays
		// inside the current tenant.
		assertThat(templateService.queryMsgTemplateByCode("ORDER").getId()).isNotEqualTo(order.getId());

		invokeAs(tenant, "s1");
		order.setTitle("订单通知");
		// Saving an entity that already has an id updates it rather than inserting a new one.
		templateService.save(order);
		assertThat(templateService.queryMsgTemplateById(order.getId()).getTitle()).isEqualTo("订单通知");
		assertThat(templateService.queryMsgTemplateByCode("ORDER").getTenantid()).isEqualTo(tenant);
		Map<String, Object> search = new HashMap<String, Object>();
		// An empty search returns every template of this tenant, ORDER then PAY.
		assertThat(templateService.queryTempsBySearchMap(search)).extracting("code").containsExactly("ORDER", "PAY");
		search.put("title", "订单");
		search.put("code", "PA");
		// title and code match as substrings: the title matches both templates, while code PA
		// matches only PAY.
		assertThat(templateService.queryTempsBySearchMap(search)).extracting("code").containsExactly("PAY");
		assertThat(templateService.queryMsgTempNumbers(search)).isEqualTo(1);
		templateService.deleteById(order.getId());
		assertThat(templateService.queryMsgTemplateById(order.getId())).isNull();

		MsgTemplateManageEntity type = new MsgTemplateManageEntity();
		type.setCode("notice");
		templateTypeService.save(type);
		type.setName("通知");
		// The first save inserted; this second save, with the id now set, updates the name.
		templateTypeService.save(type);
		assertThat(templateTypeService.queryMsgTempTypeById(type.getId()).getName()).isEqualTo("通知");
		assertThat(templateTypeService.queryAlltempTypes()).extracting("id").containsExactly(type.getId());
		templateTypeService.delete(type);
		assertThat(templateTypeService.queryAlltempTypes()).isEmpty();

		MsgBusinessEntity entity = new MsgBusinessEntity();
		entity.setCode("order");
		busiEntityService.save(entity);
		entity.setName("订单");
		busiEntityService.save(entity);
		assertThat(busiEntityService.queryBusiEntityById(entity.getId()).getName()).isEqualTo("订单");
		// Business entities also record the tenant of the calling context.
		assertThat(busiEntityService.queryBusiEntityById(entity.getId()).getTenantid()).isEqualTo(tenant);
		busiEntityService.delete(entity);
		assertThat(busiEntityService.queryBusiEntityById(entity.getId())).isNull();
	}

	private MsgBusinessEntity entity(String code) {
		MsgBusinessEntity entity = new MsgBusinessEntity();
		entity.setCode(code);
		busiEntityService.save(entity);
		return entity;
	}

	/**
	 * Inserted directly through the mapper with a random id; related_entity_id links to another
	 * entity and is null for a plain field.
	 */
	private MsgBusinessPropertityEntity property(MsgBusinessEntity entity, String code, String related) {
		MsgBusinessPropertityEntity property = new MsgBusinessPropertityEntity();
		property.setId(UUID.randomUUID().toString());
		property.setCode(code);
		property.setType("TextField");
		property.setEntityid(entity.getId());
		property.setRelated_entity_id(related);
		propertityMapper.insert(property);
		return property;
	}

	@Test
	void busiObjectListsRelatedEntities() {
		MsgBusinessEntity customer = entity("customer");
		property(customer, "name", null);
		MsgBusinessEntity order = entity("order");
		property(order, "amount", null);
		MsgBusinessPropertityEntity buyer = property(order, "buyer", customer.getId());
		// Links customer back to order, forming a cycle.
		property(customer, "order", order.getId()); // 关联回上级实体：列出，不再展开

		// The tree is flat, in depth-first order with dotted codes: the root, its own fields, then
		// the linked entity's fields under the buyer prefix; the cyclic order field is listed but
		// not expanded again.
		List<Map<String, String>> tree = busiObjectService.queryBusiObject(order.getId());
		assertThat(tree).extracting(node -> node.get("code")).containsExactly("order", "order.amount", "order.buyer", "order.buyer.name", "order.buyer.order");
		// The root node gets TableLayout as its control type.
		assertThat(tree.get(0).get("ctrltype")).isEqualTo("TableLayout");
		// Fields of a linked entity point through pid to the property that links them, here buyer.
		assertThat(tree.get(3).get("pid")).isEqualTo(buyer.getId());
	}

	@Test
	void sysVarMainPrintsDateAndTime() {
		// System.out is swapped so the printed text can be checked, and the finally block always
		// restores it.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			MsgTemplateDSSysVarImpl.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Expects the date in brackets on one line, then the time in brackets on the next, with
		// each time part one or two digits.
		assertThat(printed.toString()).matches("\\[" + LocalDate.now(ZoneId.of("Asia/Shanghai")) + "]\\R\\[\\d{1,2}:\\d{1,2}:\\d{1,2}]\\R");
	}
}
