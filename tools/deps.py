#!/usr/bin/env python3
"""Writes the flat dependency list of pom.xml (run by hand, not by the build).

Maven cannot resolve AndroidX by itself (AAR-only artifacts without <type>aar</type>,
exact-version ranges, multiplatform redirects), so this walks the poms and Gradle .module
files of the seeds below, follows redirects to the -android / -jvm variants, keeps the
highest version asked for, and prints one <dependency> a library, each with its type and
with every transitive dependency excluded.  Usage: python3 tools/deps.py > /tmp/deps.xml
"""
import json, re, sys, urllib.request, xml.etree.ElementTree as ET

REPO = "https://repo.maven.apache.org/maven2"
MAIN = """
com.esotericsoftware:minlog:1.3.0
org.objenesis:objenesis:3.3
org.jetbrains.kotlin:kotlin-stdlib:2.3.21
org.jetbrains.kotlinx:kotlinx-coroutines-android:1.9.0
androidx.appcompat:appcompat:1.7.1
com.google.android.material:material:1.13.0
androidx.core:core-ktx:1.16.0
androidx.activity:activity-ktx:1.12.4
androidx.activity:activity-compose:1.12.4
androidx.fragment:fragment-ktx:1.8.9
androidx.lifecycle:lifecycle-livedata-ktx:2.10.0
androidx.lifecycle:lifecycle-viewmodel-ktx:2.10.0
androidx.lifecycle:lifecycle-runtime-ktx:2.10.0
androidx.lifecycle:lifecycle-process:2.10.0
androidx.recyclerview:recyclerview:1.4.0
androidx.constraintlayout:constraintlayout:2.2.1
androidx.cardview:cardview:1.0.0
androidx.coordinatorlayout:coordinatorlayout:1.3.0
androidx.viewpager2:viewpager2:1.1.0
androidx.palette:palette:1.0.0
androidx.databinding:databinding-runtime:9.0.0
androidx.databinding:databinding-adapters:9.0.0
androidx.databinding:viewbinding:9.0.0
androidx.room:room-runtime:2.8.4
androidx.room:room-ktx:2.8.4
androidx.work:work-runtime-ktx:2.11.2
androidx.navigation:navigation-compose:2.9.7
androidx.compose.ui:ui-android:1.12.1
androidx.compose.foundation:foundation-android:1.12.1
androidx.compose.material:material-android:1.12.1
androidx.compose.material:material-icons-extended-android:1.7.8
androidx.compose.runtime:runtime-livedata:1.12.1
com.google.accompanist:accompanist-pager:0.32.0
com.google.accompanist:accompanist-navigation-animation:0.30.1
io.insert-koin:koin-android:3.5.6
com.squareup.retrofit2:retrofit:2.11.0
com.squareup.retrofit2:converter-gson:2.11.0
com.squareup.okhttp3:okhttp:4.12.0
com.squareup.okhttp3:logging-interceptor:4.12.0
com.google.code.gson:gson:2.13.2
org.greenrobot:eventbus:3.3.1
de.greenrobot:eventbus:2.4.0
io.github.pilgr:paperdb:2.7.2
com.github.bumptech.glide:glide:4.16.0
io.coil-kt:coil:2.7.0
com.google.android.exoplayer:exoplayer-core:2.19.1
com.google.android.exoplayer:exoplayer-ui:2.19.1
com.devbrackets.android:exomedia:5.0.0
com.facebook.android:facebook-login:17.0.0
com.google.android.gms:play-services-safetynet:17.0.0
com.google.android.play:app-update-ktx:2.1.0
com.google.firebase:firebase-crashlytics:19.3.0
com.journeyapps:zxing-android-embedded:4.3.0
com.github.permissions-dispatcher:permissionsdispatcher:4.9.2
com.github.permissions-dispatcher:ktx:1.1.4
commons-lang:commons-lang:2.6
com.hbb20:ccp:2.7.3
de.hdodenhof:circleimageview:3.1.0
com.onesignal:OneSignal:4.8.12
"""
TEST = """
junit:junit:4.13.2
org.robolectric:robolectric:4.18.1
org.robolectric:nativeruntime-dist-compat:1.0.19
androidx.test:core:1.7.0
androidx.work:work-testing:2.11.2
androidx.test.ext:junit:1.3.0
androidx.test:monitor:1.8.0
androidx.test:runner:1.5.0
androidx.test.espresso:espresso-core:3.5.0
org.bouncycastle:bcprov-jdk18on:1.86
"""
PINNED = {"org.robolectric:nativeruntime-dist-compat": "1.0.19"}
SKIP = {"org.robolectric:android-all", "org.robolectric:android-all-instrumented",
        "com.google.android:android", "org.jetbrains.kotlin:kotlin-stdlib-common"}

cache = {}
parents = {}


def fetch(path):
    if path not in cache:
        try:
            with urllib.request.urlopen(f"{REPO}/{path}", timeout=60) as r:
                cache[path] = r.read().decode("utf-8", "replace")
        except Exception:
            cache[path] = None
    return cache[path]


def vkey(v):
    parts = re.split(r"[.\-]", v)
    out = []
    for p in parts:
        if p.isdigit():
            out.append((2, int(p), ""))
        else:
            rank = {"alpha": 0, "beta": 0, "rc": 1, "cr": 1}.get(re.sub(r"\d", "", p.lower()), 1)
            out.append((rank - 2, 0, p))
    return out + [(1, 0, "")]


def clean_version(v):
    v = (v or "").strip()
    m = re.match(r"^[\[(]([^,\])]*)", v)
    if m:
        v = m.group(1)
    return v


def pom_model(g, a, v, depth=0):
    text = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if text is None:
        return None
    text = re.sub(r'\sxmlns="[^"]+"', "", text, count=1)
    root = ET.fromstring(text)
    props, mgmt = {}, {}
    parent = root.find("parent")
    if parent is not None and depth < 10:
        pm = pom_model(parent.findtext("groupId"), parent.findtext("artifactId"),
                       parent.findtext("version"), depth + 1)
        if pm:
            props.update(pm["props"])
            mgmt.update(pm["mgmt"])
    gid = root.findtext("groupId") or (parent.findtext("groupId") if parent is not None else g)
    ver = root.findtext("version") or (parent.findtext("version") if parent is not None else v)
    props.update({"project.version": ver, "project.groupId": gid, "pom.version": ver,
                  "version": ver, "project.parent.version": parent.findtext("version") if parent is not None else ver})
    for p in root.findall("properties/*"):
        props[p.tag] = (p.text or "").strip()

    def sub(s):
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: props.get(m.group(1), m.group(0)), s or "")
            if s2 == s:
                break
            s = s2
        return s
    for d in root.findall("dependencyManagement/dependencies/dependency"):
        dg, da, dv = sub(d.findtext("groupId")), sub(d.findtext("artifactId")), sub(d.findtext("version"))
        if d.findtext("scope") == "import":
            im = pom_model(dg, da, clean_version(dv), depth + 1)
            if im:
                for k, val in im["mgmt"].items():
                    mgmt.setdefault(k, val)
        else:
            mgmt[f"{dg}:{da}"] = dv
    deps = []
    for d in root.findall("dependencies/dependency"):
        scope = d.findtext("scope") or "compile"
        if scope not in ("compile", "runtime") or (d.findtext("optional") or "").strip() == "true":
            continue
        dg, da = sub(d.findtext("groupId")), sub(d.findtext("artifactId"))
        dv = sub(d.findtext("version")) or mgmt.get(f"{dg}:{da}", "")
        deps.append((dg, da, clean_version(dv), d.findtext("type") or ""))
    return {"props": props, "mgmt": mgmt, "deps": deps, "packaging": root.findtext("packaging") or "jar"}


def variant_score(var):
    at = var.get("attributes", {})
    if at.get("org.gradle.usage") not in ("java-runtime", None) or at.get("org.gradle.category", "library") != "library":
        return -1
    s = 0
    plat = at.get("org.jetbrains.kotlin.platform.type")
    s += {"androidJvm": 30, "jvm": 20, None: 25}.get(plat, -100)
    s += {"android": 5}.get(at.get("org.gradle.jvm.environment"), 0)
    n = var["name"].lower()
    s += 3 if "release" in n else (-3 if "debug" in n else 0)
    s -= 50 if "sources" in n or "javadoc" in n or at.get("org.gradle.docstype") else 0
    return s


def describe(g, a, v):
    """-> (type or None, [(g, a, v)], [(g, a, v) constraints]) for one module version."""
    base = f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}"
    mod = fetch(base + ".module")
    if mod:
        data = json.loads(mod)
        vs = sorted(data.get("variants", []), key=variant_score, reverse=True)
        var = vs[0] if vs and variant_score(vs[0]) >= 0 else None
        if var is None:
            return None, [], []
        if "available-at" in var:
            t = var["available-at"]
            return "redirect", [(t["group"], t["module"], t["version"])], []
        deps, cons = [], []
        for d in var.get("dependencies", []):
            if d.get("attributes", {}).get("org.gradle.category") in ("platform", "enforced-platform"):
                continue
            ver = d.get("version", {})
            dv = ver.get("strictly") or ver.get("requires") or ver.get("prefers") or ""
            deps.append((d["group"], d["module"], clean_version(dv)))
        for d in var.get("dependencyConstraints", []):
            ver = d.get("version", {})
            dv = ver.get("strictly") or ver.get("requires") or ""
            if dv:
                cons.append((d["group"], d["module"], clean_version(dv)))
        files = [f["name"] for f in var.get("files", [])]
        typ = "aar" if any(f.endswith(".aar") for f in files) else ("jar" if files else None)
        return typ, deps, cons
    pm = pom_model(g, a, v)
    if pm is None:
        sys.stderr.write(f"missing {g}:{a}:{v}\n")
        return None, [], []
    pk = pm["packaging"]
    typ = "aar" if pk == "aar" else (None if pk == "pom" else "jar")
    return typ, [(dg, da, dv) for dg, da, dv, _ in pm["deps"]], []


def available(g, a, v):
    """The version itself where the registry serves it, else the nearest one it serves."""
    if fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom") is not None:
        return v
    meta = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml") or ""
    vs = sorted((x for x in re.findall(r"<version>([^<]+)</version>", meta)
                 if not re.search(r"alpha|beta|rc|SNAPSHOT", x, re.I)), key=vkey)
    up = [x for x in vs if vkey(x) >= vkey(v)]
    return up[0] if up else (vs[-1] if vs else v)


def resolve(seeds, known=None):
    best = dict(known or {})
    cons = {}
    info = {}
    queue = list(seeds)
    while queue:
        g, a, v = queue.pop()
        key = f"{g}:{a}"
        if not v:
            sys.stderr.write(f"no version for {key}\n")
        if key in SKIP or g == "com.android.support" or not v:
            continue
        v = PINNED.get(key, v)
        for want in (v, cons.get(key)):
            if want and (key not in best or vkey(want) > vkey(best[key])):
                best[key] = want
        v = best[key] = available(g, a, best[key])
        if (key, v) in info:
            continue
        typ, deps, cs = describe(g, a, v)
        info[(key, v)] = typ
        for d in deps:
            parents.setdefault(f"{d[0]}:{d[1]}", set()).add(key)
        for cg, ca, cv in cs:
            ck = f"{cg}:{ca}"
            if ck not in cons or vkey(cv) > vkey(cons[ck]):
                cons[ck] = cv
                if ck in best and vkey(cv) > vkey(best[ck]):
                    queue.append((cg, ca, cv))
        queue.extend(deps)
    return {k: (v, info.get((k, v))) for k, v in best.items()}


def seeds_of(text):
    return [tuple(l.split(":")) for l in text.split() if l]


main = resolve(seeds_of(MAIN))
test = resolve(seeds_of(TEST), {k: v for k, (v, _) in main.items()})
out = []
for scope, res in (("compile", main), ("test", test)):
    for k in sorted(res):
        v, typ = res[k]
        if scope == "compile" and k in test and vkey(test[k][0]) > vkey(v):
            v, typ = test[k][0], test[k][1] or typ
        if typ in (None, "redirect") or (scope == "test" and k in main):
            continue
        g, a = k.split(":")
        t = "\n      <type>aar</type>" if typ == "aar" else ""
        s = "\n      <scope>test</scope>" if scope == "test" else ""
        out.append(f"    <dependency>\n      <groupId>{g}</groupId>\n      <artifactId>{a}</artifactId>\n"
                   f"      <version>{v}</version>{t}{s}\n      <exclusions><exclusion><groupId>*</groupId>"
                   f"<artifactId>*</artifactId></exclusion></exclusions>\n    </dependency>")
print("\n".join(out))
for k in sorted(parents):
    sys.stderr.write(f"{k} <- {' '.join(sorted(parents[k]))}\n")
