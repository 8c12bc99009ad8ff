/*
 * Starts an embedded Jetty server that demonstrates the library. ContextFilter fills
 * InvocationInfoProxy for each request before DispatcherServlet hands the request to
 * ExampleController. ExampleConfig supplies the beans the library looks up (ContextHolder, the XML
 * language provider and a message source) and registers the SearchParams resolver. The three
 * endpoints print the caller context, the converted search conditions, and the language setup with
 * a localized greeting.
 */
package com.galnovex.iuap.example;

import com.galnovex.iuap.context.ContextHolder;
import com.galnovex.iuap.context.InvocationInfoProxy;
import com.galnovex.iuap.context.filter.ContextFilter;
import com.galnovex.iuap.ml.MultiLangContext;
import com.galnovex.iuap.ml.provider.IMultiLangProvider;
import com.galnovex.iuap.ml.provider.XmlMultiLangProvider;
import com.galnovex.iuap.ml.vo.LanguageVO;
import com.galnovex.iuap.mvc.annotation.FrontModelExchange;
import com.galnovex.iuap.mvc.exchange.SearchParamsArgumentResolver;
import com.galnovex.iuap.mvc.type.SearchParams;

import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import javax.servlet.DispatcherType;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.DispatcherServlet;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Example host: Jetty with ContextFilter on /* and Spring MVC on /, on port 8080 or the first
 * argument. It is no test.
 */
public class ExampleServer {

    public static void main(String[] args) throws Exception {
        // The context is only registered here; DispatcherServlet refreshes it when the servlet
        // starts, and that is when ContextHolder receives it.
        AnnotationConfigWebApplicationContext spring = new AnnotationConfigWebApplicationContext();
        spring.register(ExampleConfig.class);
        ServletContextHandler handler = new ServletContextHandler();
        handler.addFilter(new FilterHolder(new ContextFilter()), "/*", EnumSet.of(DispatcherType.REQUEST));
        handler.addServlet(new ServletHolder(new DispatcherServlet(spring)), "/");
        // A non-numeric first argument ends startup with NumberFormatException.
        Server server = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.setHandler(handler);
        server.start();
        // Blocks the main thread until the server stops.
        server.join();
    }

    @Configuration
    @EnableWebMvc
    public static class ExampleConfig implements WebMvcConfigurer {
        @Bean
        public ContextHolder contextHolder() {
            // Spring hands this bean the context, which makes it reachable statically through
            // ContextHolder.getContext().
            return new ContextHolder();
        }

        @Bean
        public IMultiLangProvider multiLangProvider() {
            // According to its test, this provider reads the file named by the
            // iuap.multilang.conf.url system property and falls back to the copy on the classpath.
            return new XmlMultiLangProvider();
        }

        /**
         * Spring finds the message source by the bean name messageSource, which the method name
         * gives it; messages come from the example/messages properties bundle on the classpath.
         */
        @Bean
        public MessageSource messageSource() {
            ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
            messageSource.setBasename("example/messages");
            return messageSource;
        }

        @Bean
        public ExampleController exampleController() {
            return new ExampleController();
        }

        @Override
        public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
            // Without this registration, a SearchParams argument would not be built through
            // ParamExchanger.
            resolvers.add(new SearchParamsArgumentResolver());
        }
    }

    /**
     * The model whose field types the search_ parameters are converted to.
     */
    public static class Order {
        /**
         * The fields are read by reflection for their declared types, so no accessors are needed;
         * the element type Long of itemIds comes from its generic signature.
         */
        private Integer amount;
        private Date created;
        private Boolean paid;
        private List<Long> itemIds;
    }

    @RestController
    public static class ExampleController {
        @RequestMapping("/context")
        public String context() {
            // Any value not set for the request prints as null.
            return "sysid=" + InvocationInfoProxy.getSysid() + "\ntenantid=" + InvocationInfoProxy.getTenantid()
                    + "\nuserid=" + InvocationInfoProxy.getUserid() + "\nlocale=" + InvocationInfoProxy.getLocale()
                    + "\ntoken=" + InvocationInfoProxy.getToken() + "\ntheme=" + InvocationInfoProxy.getTheme()
                    + "\nparameter dept=" + InvocationInfoProxy.getParameter("dept") + "\n";
        }

        /**
         * The annotation names Order as the source of field types; without it, the values stay
         * strings.
         */
        @RequestMapping("/search")
        public String search(@FrontModelExchange(modelType = Order.class) SearchParams params) {
            StringBuilder text = new StringBuilder();
            for (Map.Entry<String, Object> condition : params.getSearchMap().entrySet()) {
                Object value = condition.getValue();
                // Multi-valued parameters that match no list field arrive as String[] and are
                // printed with Arrays.toString; a null value prints as "null (null)".
                text.append(condition.getKey()).append(" = ")
                        .append(value instanceof String[] ? Arrays.toString((String[]) value) : value).append(" (")
                        .append(value == null ? null : value.getClass().getName()).append(")\n");
            }
            return text.toString();
        }

        @RequestMapping("/lang")
        public String lang(@RequestParam(defaultValue = "user") String name) {
            // getMessage formats the greeting with the name in the locale taken from the request
            // context, which the tests show defaulting to zh_CN.
            MultiLangContext multiLang = MultiLangContext.getInstance();
            StringBuilder text = new StringBuilder("enabled=");
            for (LanguageVO vo : multiLang.getEnableLangVOs()) {
                text.append(vo.getLangCode()).append(' ');
            }
            return text.append("\ndefault=").append(multiLang.getDefaultLocaleCode())
                    .append("\ncurrent=").append(multiLang.getCurrentLocale())
                    .append("\nmessage=").append(multiLang.getMessage("greeting", new Object[]{name})).append('\n')
                    .toString();
        }
    }
}
