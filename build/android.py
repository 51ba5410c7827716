#!/usr/bin/env python3
"""The Android steps of the Maven build (run by maven-antrun in generate-sources).

1. Copies src/main/java to target/sources-in, leaving out what left-out.txt names.
2. Unpacks the AARs (target/aar-files, copied there by the dependency plugin) and puts the classes
   of each (target/aar/*/classes.jar, libs/*.jar) into target/classes (target/test-classes for the test AARs), since Maven puts no AAR on a class path.
3. Rewrites each `<id name="x"/>` in the AARs' values as `<item type="id" name="x"/>` (aapt v1).
4. Runs Debian's aapt: R for lv.belleto.mobile, for every other R package that the sources import
   and for each AAR's package, and the linked resources (target/resources.ap_).
5. Writes com/android/tools/test_config.properties for Robolectric.
"""
import os, re, shutil, subprocess, sys, zipfile

TEST_AARS = {'monitor'}
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'lv.belleto.mobile'

root = os.path.abspath(sys.argv[1])
target = os.path.join(root, 'target')
java = os.path.join(root, 'src', 'main', 'java')


def left_out():
    out = set()
    path = os.path.join(root, 'left-out.txt')
    if os.path.exists(path):
        for line in open(path, encoding='utf-8'):
            p = line.split('#', 1)[0].strip().strip('/')
            if p:
                out.add(p)
    return out


def copy_sources():
    out = left_out()
    dest = os.path.join(target, 'sources-in')
    shutil.rmtree(dest, ignore_errors=True)
    for dirpath, dirnames, filenames in os.walk(java):
        rel_dir = os.path.relpath(dirpath, java)
        rel_dir = '' if rel_dir == '.' else rel_dir
        dirnames[:] = [d for d in dirnames if os.path.join(rel_dir, d) not in out]
        for name in filenames:
            rel = os.path.join(rel_dir, name)
            if rel in out or not name.endswith(('.kt', '.java')):
                continue
            os.makedirs(os.path.join(dest, rel_dir), exist_ok=True)
            shutil.copy2(os.path.join(dirpath, name), os.path.join(dest, rel))
    return dest


def unpack_aars():
    files = os.path.join(target, 'aar-files')
    for name in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        dest = os.path.join(target, 'aar', name[:-len('.aar')])
        if not os.path.isdir(dest):
            with zipfile.ZipFile(os.path.join(files, name)) as z:
                z.extractall(dest)


def aars():
    base = os.path.join(target, 'aar')
    return sorted(os.path.join(base, d) for d in os.listdir(base)) if os.path.isdir(base) else []


def aar_name(path):
    return re.sub(r'-[0-9][^-]*(-[a-z0-9]+)?$', '', os.path.basename(path))


def unpack_classes():
    for aar in aars():
        dest = os.path.join(target, 'test-classes' if aar_name(aar) in TEST_AARS else 'classes')
        jars = [os.path.join(aar, 'classes.jar')]
        libs = os.path.join(aar, 'libs')
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    z.extractall(dest, [n for n in z.namelist() if not n.startswith('META-INF/')])


def aar_classes_jar():
    """The AARs' classes again as one jar, first on Kotlin's class path: kotlinc does not resolve
    nested classes (RecyclerView.LayoutManager, ...) from its own output directory. With their
    .kotlin_module files, without which kotlinc finds no top-level function (bundleOf, isVisible)."""
    out = os.path.join(target, 'aar-classes.jar')
    seen = set()
    with zipfile.ZipFile(out, 'w') as dest:
        for aar in aars():
            if aar_name(aar) in TEST_AARS:
                continue
            jars = [os.path.join(aar, 'classes.jar')]
            libs = os.path.join(aar, 'libs')
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith('.jar')]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if (n.endswith('.class') or n.endswith('.kotlin_module')) and n not in seen:
                                seen.add(n)
                                dest.writestr(n, z.read(n))


def fix_ids(res):
    for dirpath, _, filenames in os.walk(res):
        if not os.path.basename(dirpath).startswith('values'):
            continue
        for name in filenames:
            path = os.path.join(dirpath, name)
            text = open(path, encoding='utf-8').read()
            fixed = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            if fixed != text:
                open(path, 'w', encoding='utf-8').write(fixed)


def r_packages(sources):
    found = set()
    for dirpath, _, filenames in os.walk(sources):
        for name in filenames:
            with open(os.path.join(dirpath, name), encoding='utf-8', errors='replace') as f:
                text = f.read()
                for m in re.finditer(r'^import\s+([\w.]+)\.R(?:\s+as\s+\w+)?\s*;?\s*$', text, re.M):
                    found.add(m.group(1))
                # an R named with its package and no import (ss.R.string.u)
                for m in re.finditer(r'(?<![\w.])((?:[a-z]\w*\.)*[a-z]\w*)\.R\.(?:string|id|layout|drawable|color|dimen|style|attr|font|raw|array|plurals|integer|bool|menu|xml|anim|mipmap)\.', text):
                    if not m.group(1).startswith('android'):
                        found.add(m.group(1))
    return found


def aapt(sources):
    res_dirs = [os.path.join(root, 'src', 'main', 'res')]
    packages = r_packages(sources)
    for aar in aars():
        if aar_name(aar) in TEST_AARS:
            continue
        manifest = os.path.join(aar, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m:
                packages.add(m.group(1))
        res = os.path.join(aar, 'res')
        if os.path.isdir(res) and os.listdir(res):
            fix_ids(res)
            res_dirs.append(res)
    packages.discard(APP_PACKAGE)
    # The AARs' assets (ThreeTenABP's time-zone rules) go into the package, as Android's build merges them.
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for aar in aars():
        if aar_name(aar) not in TEST_AARS and os.path.isdir(os.path.join(aar, 'assets')):
            shutil.copytree(os.path.join(aar, 'assets'), assets, dirs_exist_ok=True)
    gen = os.path.join(target, 'generated-sources', 'r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(root, 'src', 'main', 'AndroidManifest.xml'),
           '-I', FRAMEWORK, '-J', gen, '-F', os.path.join(target, 'resources.ap_'),
           '--custom-package', APP_PACKAGE, '-A', assets]
    if packages:
        cmd += ['--extra-packages', ':'.join(sorted(packages))]
    for res in res_dirs:
        cmd += ['-S', res]
    subprocess.run(cmd, check=True)


def test_config():
    conf = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(conf, exist_ok=True)
    with open(os.path.join(conf, 'test_config.properties'), 'w') as f:
        f.write('android_resource_apk=%s\n' % os.path.join(target, 'resources.ap_'))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)
        f.write('android_merged_manifest=%s\n' % os.path.join(root, 'src', 'main', 'AndroidManifest.xml'))


if __name__ == '__main__':
    os.makedirs(os.path.join(target, 'classes'), exist_ok=True)
    sources = copy_sources()
    unpack_aars()
    unpack_classes()
    aar_classes_jar()
    aapt(sources)
    test_config()
