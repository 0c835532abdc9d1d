package com.valnotra.computer;

import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.valnotra.computer.model.enums.Role;

import org.junit.jupiter.api.Test;

class CustomControllerTest extends ApiTest {
    /**
     * One order body for every test. The price of 1500 is checked back later.
     */
    private static final String ORDER =
            "{\"customerName\":\"Sara\",\"mainDetails\":\"i7, 32 GB\",\"custom\":\"gaming\",\"count\":2,\"price\":1500}";

    /** Registers an order as a new EXPERT and returns its id, the newest in the list. */
    private Integer registerOrder(String expertToken) throws Exception {
        call(post("/custom/firstLevel"), expertToken, ORDER).andExpect(status().isOk());
        // Newest by id descending with size 1. This is correct only while no other order is
        // registered between these two calls.
        return read(call(get("/custom?size=1&sort=id,desc"), expertToken, null), "$.content[0].id");
    }

    private Integer userId(String token) throws Exception {
        // The caller's id, which the order stores for each level done.
        return read(call(get("/users/me"), token, null), "$.id");
    }

    @Test
    void orderWalksThroughFourLevelsByFourRoles() throws Exception {
        String expert = tokenOfNewUser(Role.EXPERT);
        String accountant = tokenOfNewUser(Role.ACCOUNTANTS);
        // The third level is done by a CUSTOMER user.
        String customRoom = tokenOfNewUser(Role.CUSTOMER);
        String keeper = tokenOfNewUser(Role.WAREHOUSE_KEEPER);
        Integer id = registerOrder(expert);
        call(get("/custom/byId/" + id), expert, null)
                .andExpect(jsonPath("$.status").value("ACCOUNTING"))
                .andExpect(jsonPath("$.customerName").value("Sara"))
                .andExpect(jsonPath("$.price").value(1500))
                .andExpect(jsonPath("$.expertUser").value(userId(expert)));

        call(post("/custom/secondLevel"), accountant,
                "{\"customId\":" + id + ",\"useRam\":32,\"useSsd\":512,\"extraRam\":8,\"extraSsd\":256}")
                .andExpect(status().isOk());
        call(get("/custom/byId/" + id), accountant, null)
                .andExpect(jsonPath("$.status").value("CUSTOM_ROOM"))
                .andExpect(jsonPath("$.useRam").value(32))
                .andExpect(jsonPath("$.extraSsd").value(256))
                .andExpect(jsonPath("$.accountingUser").value(userId(accountant)));

        // The request field is competed, while the response shows completed.
        call(post("/custom/thirdLevel"), customRoom, "{\"customId\":" + id + ",\"competed\":true}")
                .andExpect(status().isOk());
        call(get("/custom/byId/" + id), customRoom, null)
                .andExpect(jsonPath("$.status").value("STORE"))
                .andExpect(jsonPath("$.completed").value(true))
                .andExpect(jsonPath("$.customRoomUser").value(userId(customRoom)));

        call(post("/custom/forthLevel"), keeper, "{\"customId\":" + id + ",\"deliverType\":\"BARBARI\"}")
                .andExpect(status().isOk());
        call(get("/custom/byId/" + id), keeper, null)
                .andExpect(jsonPath("$.status").value("END"))
                .andExpect(jsonPath("$.deliverType").value("BARBARI"))
                .andExpect(jsonPath("$.endUser").value(userId(keeper)));
    }

    @Test
    void levelCalledOutOfOrderIsRefused() throws Exception {
        String admin = adminToken();
        Integer id = registerOrder(admin);

        call(post("/custom/thirdLevel"), admin, "{\"customId\":" + id + ",\"competed\":true}")
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("status.is.not.define")));
        call(post("/custom/forthLevel"), admin, "{\"customId\":" + id + ",\"deliverType\":\"PEIK\"}")
                .andExpect(status().isBadRequest());
        String secondLevel = "{\"customId\":" + id + ",\"useRam\":8,\"useSsd\":256,\"extraRam\":0,\"extraSsd\":0}";
        call(post("/custom/secondLevel"), admin, secondLevel).andExpect(status().isOk());
        call(post("/custom/secondLevel"), admin, secondLevel)
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("status.is.not.define")));
        // Refusals change nothing: the order stays where the one accepted level left it.
        call(get("/custom/byId/" + id), admin, null).andExpect(jsonPath("$.status").value("CUSTOM_ROOM"));
    }

    @Test
    void deletedOrderLeavesList() throws Exception {
        String admin = adminToken();
        Integer id = registerOrder(admin);
        String customRoom = tokenOfNewUser(Role.CUSTOMER);
        call(get("/custom?page=0&size=1000"), customRoom, null).andExpect(jsonPath("$.content[*].id", hasItem(id)));

        call(delete("/custom/" + id), admin, null).andExpect(status().isOk());

        call(get("/custom?page=0&size=1000"), customRoom, null)
                .andExpect(jsonPath("$.content[*].id", not(hasItem(id))));
    }

    @Test
    void missingFieldAndUnknownOrderAreRefusedWithTheirTexts() throws Exception {
        String expert = tokenOfNewUser(Role.EXPERT);
        call(post("/custom/firstLevel"), expert, ORDER.replace("\"customerName\":\"Sara\",", ""))
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("customer.name.isnull")));
        // An unknown id is a 400 with custom.not.found, not a 404. This assumes no order reaches
        // id 999999 in the run.
        call(get("/custom/byId/999999"), expert, null)
                .andExpect(status().isBadRequest())
                .andExpect(jsonPath("$.message").value(text("custom.not.found")));
    }
}
